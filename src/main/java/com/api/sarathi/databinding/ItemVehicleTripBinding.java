/*
 * Wraps the six id-bearing TextViews of an item_vehicle_trip row. It creates the binding either by
 * inflating R.layout.item_vehicle_trip or by binding an existing root view. The default-component
 * overloads forward to the deprecated ones, which call ViewDataBinding.inflateInternal or bind
 * with this layout id. ItemVehicleTripBindingImpl extends it and supplies the views through the
 * protected constructor.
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
 * Holds the id-bearing views of one item_vehicle_trip row: trip number, date and time, driver,
 * kilometres, and the trip type with its label. Each field is set once and is never null.
 */
public abstract class ItemVehicleTripBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtTitleType;

  @NonNull
  public final TextView txtTripKm;

  @NonNull
  public final TextView txtTripNo;

  @NonNull
  public final TextView txtTripType;

  /**
   * ItemVehicleTripBindingImpl passes these views in alphabetical order with 0 local fields. That
   * makes txtTitleType (slot 5) come before txtTripKm (slot 4), the reverse of their slots. All
   * arguments share one type, so a swap would compile but bind the wrong views.
   */
  protected ItemVehicleTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtDateTime, TextView txtDriverName, TextView txtTitleType, TextView txtTripKm,
      TextView txtTripNo, TextView txtTripType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDateTime = txtDateTime;
    this.txtDriverName = txtDriverName;
    this.txtTitleType = txtTitleType;
    this.txtTripKm = txtTripKm;
    this.txtTripNo = txtTripNo;
    this.txtTripType = txtTripType;
  }

  @NonNull
  public static ItemVehicleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. With attachToRoot true the row is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleTripBinding>inflateInternal(inflater, R.layout.item_vehicle_trip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned row is unattached and its root layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<ItemVehicleTripBinding>inflateInternal(inflater, R.layout.item_vehicle_trip, null, false, component);
  }

  public static ItemVehicleTripBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_vehicle_trip, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleTripBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_vehicle_trip; the cast depends on this layout id.
    return (ItemVehicleTripBinding)bind(component, view, R.layout.item_vehicle_trip);
  }
}
