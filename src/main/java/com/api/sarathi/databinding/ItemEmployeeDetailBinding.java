/*
 * Gives typed access to the name, status, time and address TextViews of an item_employee_detail
 * row and supplies its static factories. The component-free inflate and bind overloads fetch
 * DataBindingUtil's default component and delegate to their deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_employee_detail. A concrete subclass
 * resolves the four views and hands them to the protected constructor.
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
 * Holds the id-bearing views of one item_employee_detail row: name, status, time and address. Each
 * field is set once and is never null.
 */
public abstract class ItemEmployeeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitleType;

  /**
   * The order is alphabetical by field, while the row order is name, status, time, address.
   * Passing them in row order would compile, but txtAddress would get the name view and
   * txtTitleType would get the address view.
   */
  protected ItemEmployeeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAddress, TextView txtName, TextView txtTime, TextView txtTitleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAddress = txtAddress;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtTitleType = txtTitleType;
  }

  /**
   * A non-null root with attachToRoot false lets the row's root layout params be resolved against
   * the parent without adding the row to it.
   */
  @NonNull
  public static ItemEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeDetailBinding>inflateInternal(inflater, R.layout.item_employee_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeDetailBinding>inflateInternal(inflater, R.layout.item_employee_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, for example by LayoutInflater directly; no new view is
   * created.
   */
  public static ItemEmployeeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmployeeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_employee_detail; the cast depends on this layout
    // id.
    return (ItemEmployeeDetailBinding)bind(component, view, R.layout.item_employee_detail);
  }
}
