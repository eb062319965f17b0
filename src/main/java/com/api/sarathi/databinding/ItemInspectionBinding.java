/*
 * Exposes the title, the text field, its TextInputLayout and the document button of an
 * item_inspection row, plus static factories for the binding. Overloads without a component
 * argument fetch DataBindingUtil's default component and forward to deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.item_inspection. A concrete subclass
 * locates the four views and passes them to the protected constructor, which keeps a reference to
 * the input layout as well as to its text field.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the id-bearing views of one item_inspection row: the parameter title, the text field with
 * its input layout and the document button. Each field is set once and is never null.
 */
public abstract class ItemInspectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDocument;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layoutText;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters come in alphabetical field order. editText and layoutText have their own types, so
   * handing a plain TextView to either slot throws ClassCastException in the subclass's cast.
   * btnDocument and txtTitle are both TextViews, however, so a swap between them would pass
   * unnoticed.
   */
  protected ItemInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDocument, TextInputEditText editText, TextInputLayout layoutText,
      TextView txtTitle) {
    // _localFieldCount sizes the base class's table of watched observables; the subclass in this
    // package passes 0, as it watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDocument = btnDocument;
    this.editText = editText;
    this.layoutText = layoutText;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInspectionBinding>inflateInternal(inflater, R.layout.item_inspection, root, attachToRoot, component);
  }

  /**
   * The row is inflated with no parent and attachToRoot false, so it is returned detached and its
   * root layout params are not resolved against a parent.
   */
  @NonNull
  public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInspectionBinding>inflateInternal(inflater, R.layout.item_inspection, null, false, component);
  }

  public static ItemInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInspectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_inspection; the cast depends on this layout id.
    return (ItemInspectionBinding)bind(component, view, R.layout.item_inspection);
  }
}
