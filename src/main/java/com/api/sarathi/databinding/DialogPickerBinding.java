/*
 * Types the root of dialog_picker as a binding and creates it from a LayoutInflater or an existing
 * view; since the layout exposes no views by id, the class carries no fields. The overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those pass R.layout.dialog_picker to the ViewDataBinding base, which builds the concrete
 * subclass.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * dialog_picker has no id-bearing views; the binding only holds the root.
 */
public abstract class DialogPickerBinding extends ViewDataBinding {
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attaching returns the root unattached.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
  }

  public static DialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_picker.
    return (DialogPickerBinding)bind(component, view, R.layout.dialog_picker);
  }
}
