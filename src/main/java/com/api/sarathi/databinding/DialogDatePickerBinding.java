/*
 * Wraps a dialog body made of a date picker and a Select text. Its static inflate and bind methods
 * create or attach a binding keyed to the dialog_date_picker id. The two fields expose the picker
 * to read the chosen date from and the Select text to click. The overloads without a component use
 * DataBindingUtil's default.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Holds the date picker and the Select text of dialog_date_picker. VehicleTripsActivity inflates
 * this layout directly and finds the views by id; the class exists for the mapper.
 */
public abstract class DialogDatePickerBinding extends ViewDataBinding {
  /**
   * getMonth on this picker is zero-based, so choosing March yields 2 and a formatted date needs
   * getMonth() + 1; getYear and getDayOfMonth are taken as they are.
   */
  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final TextView txtSelect;

  /**
   * _localFieldCount counts the watched observable fields; nothing here is observed, so the value
   * passed is expected to be 0.
   */
  protected DialogDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker1, TextView txtSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker1 = datePicker1;
    this.txtSelect = txtSelect;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the body to root; false only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDatePickerBinding>inflateInternal(inflater, R.layout.dialog_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatePickerBinding>inflateInternal(inflater, R.layout.dialog_date_picker, null, false, component);
  }

  public static DialogDatePickerBinding bind(@NonNull View view) {
    // Fills in the default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_date_picker; the cast depends on this layout id.
    return (DialogDatePickerBinding)bind(component, view, R.layout.dialog_date_picker);
  }
}
