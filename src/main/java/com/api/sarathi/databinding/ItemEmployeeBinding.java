/*
 * Exposes the six TextViews of an item_employee row, two of which act as buttons, together with
 * the static factories that create or attach the binding. Calls without a component argument look
 * up DataBindingUtil's default component and forward to the deprecated overloads. Those inflate
 * R.layout.item_employee through ViewDataBinding.inflateInternal, or, for bind, wrap an existing
 * view under that layout id. Only a concrete subclass can build an instance, by passing the
 * resolved views to the protected constructor.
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

/**
 * Holds the id-bearing views of one item_employee row: name, gender, phone, address, the
 * pickup/drop button and the No Show button. Each field is set once and is never null.
 */
public abstract class ItemEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnNotShow;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  /**
   * Parameters follow the alphabetical field order. Every view is a TextView, so passing them in
   * row order would still compile, yet txtName would receive the pickup/drop button and btn would
   * receive the name view.
   */
  protected ItemEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn, TextView btnNotShow, TextView txtAddress, TextView txtGender, TextView txtName,
      TextView txtPhone) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnNotShow = btnNotShow;
    this.txtAddress = txtAddress;
    this.txtGender = txtGender;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeBinding>inflateInternal(inflater, R.layout.item_employee, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the row is inflated detached and its root
   * layout params are not resolved against any parent.
   */
  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeBinding>inflateInternal(inflater, R.layout.item_employee, null, false, component);
  }

  public static ItemEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_employee; the cast depends on this layout id.
    return (ItemEmployeeBinding)bind(component, view, R.layout.item_employee);
  }
}
