package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Holds the id-bearing views of one item_document2 cell: the card, whose width the adapter sets,
 * the document type and the View button. Each field is set once and is never null.
 */
public abstract class ItemDocument2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView txtDocumentType;

  protected ItemDocument2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn, CardView card, TextView txtDocumentType) {
    // The implementation passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the alphabetical parameter order, not the order of the views in the
    // layout.
    this.btn = btn;
    this.card = card;
    this.txtDocumentType = txtDocumentType;
  }

  @NonNull
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<ItemDocument2Binding>inflateInternal(inflater, R.layout.item_document2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters on the layout's root element are not resolved against
    // any parent.
    return ViewDataBinding.<ItemDocument2Binding>inflateInternal(inflater, R.layout.item_document2, null, false, component);
  }

  public static ItemDocument2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocument2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_document2; the cast depends on this layout id.
    return (ItemDocument2Binding)bind(component, view, R.layout.item_document2);
  }
}
