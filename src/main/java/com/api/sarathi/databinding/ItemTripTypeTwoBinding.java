/*
 * Gives typed access to the ten id-bearing views of an item_trip_type_two row. It creates the
 * binding either by inflating R.layout.item_trip_type_two or by binding a root view that was
 * already inflated. Every factory method ends in a ViewDataBinding helper keyed by that layout id.
 * The overloads without a component only add DataBindingUtil's default component and then
 * delegate. ItemTripTypeTwoBindingImpl extends this class and passes the found views in through
 * the protected constructor.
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
 * Holds the id-bearing views of one item_trip_type_two row, used for trip types two and three: trip
 * number, date, time, type and vehicle, and the trip, reject, next, detail and preview buttons.
 * Each field is set once and is never null.
 */
public abstract class ItemTripTypeTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnTrip;

  @NonNull
  public final TextView btnTripReject;

  @NonNull
  public final TextView txtTripDate;

  @NonNull
  public final TextView txtTripNo;

  @NonNull
  public final TextView txtTripTime;

  @NonNull
  public final TextView txtTripType;

  @NonNull
  public final TextView txtVehicleNumber;

  /**
   * ItemTripTypeTwoBindingImpl calls this with a local field count of 0, since the row observes
   * nothing, and passes the views in this alphabetical parameter order. All ten parameters are
   * TextView, so swapping two arguments would still compile but would put the wrong view in a
   * field.
   */
  protected ItemTripTypeTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDetail, TextView btnNext, TextView btnPreview, TextView btnTrip,
      TextView btnTripReject, TextView txtTripDate, TextView txtTripNo, TextView txtTripTime,
      TextView txtTripType, TextView txtVehicleNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnNext = btnNext;
    this.btnPreview = btnPreview;
    this.btnTrip = btnTrip;
    this.btnTripReject = btnTripReject;
    this.txtTripDate = txtTripDate;
    this.txtTripNo = txtTripNo;
    this.txtTripTime = txtTripTime;
    this.txtTripType = txtTripType;
    this.txtVehicleNumber = txtVehicleNumber;
  }

  @NonNull
  public static ItemTripTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root at once. With false, root only
    // supplies layout parameters for the row's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTripTypeTwoBinding>inflateInternal(inflater, R.layout.item_trip_type_two, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTripTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the two-argument inflate then passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the row's root layout parameters are not resolved
    // against any parent and the caller must attach the returned root itself.
    return ViewDataBinding.<ItemTripTypeTwoBinding>inflateInternal(inflater, R.layout.item_trip_type_two, null, false, component);
  }

  public static ItemTripTypeTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTripTypeTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_trip_type_two; the cast depends on this layout id.
    return (ItemTripTypeTwoBinding)bind(component, view, R.layout.item_trip_type_two);
  }
}
