/*
 * Holds the three text views and four buttons of an item_trip_type_one row and the static
 * factories that produce its binding. Component-free calls fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those inflate R.layout.item_trip_type_one via
 * ViewDataBinding.inflateInternal, or, for bind, wrap an already inflated view under that layout
 * id. A concrete subclass resolves all seven views and hands them to the protected constructor in
 * its fixed parameter order.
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
 * Holds the id-bearing views of one item_trip_type_one row: trip number, date and time, and the
 * trip, reject, detail and inspection buttons. Each field is set once and is never null.
 */
public abstract class ItemTripTypeOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnInspection;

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

  /**
   * All seven parameters are TextViews in alphabetical field order, so a wrong order is not caught
   * by the compiler. Passing them in row order would make btnDetail the trip number text and
   * txtTripNo the detail button.
   */
  protected ItemTripTypeOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDetail, TextView btnInspection, TextView btnTrip, TextView btnTripReject,
      TextView txtTripDate, TextView txtTripNo, TextView txtTripTime) {
    // _bindingComponent is the component given to inflate or bind and may be null;
    // _localFieldCount is 0 from the subclass in this package.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnInspection = btnInspection;
    this.btnTrip = btnTrip;
    this.btnTripReject = btnTripReject;
    this.txtTripDate = txtTripDate;
    this.txtTripNo = txtTripNo;
    this.txtTripTime = txtTripTime;
  }

  /**
   * With a parent root and attachToRoot false, the row's root layout params are resolved against
   * that parent while the row itself stays detached.
   */
  @NonNull
  public static ItemTripTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTripTypeOneBinding>inflateInternal(inflater, R.layout.item_trip_type_one, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTripTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTripTypeOneBinding>inflateInternal(inflater, R.layout.item_trip_type_one, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; no new view is created.
   */
  public static ItemTripTypeOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTripTypeOneBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_trip_type_one; the cast depends on this layout id.
    return (ItemTripTypeOneBinding)bind(component, view, R.layout.item_trip_type_one);
  }
}
