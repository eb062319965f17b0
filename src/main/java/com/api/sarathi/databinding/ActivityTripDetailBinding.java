/*
 * Gives typed access to the eighteen views of the trip-detail layout: a header RelativeLayout with
 * an ImageView and title TextView, a SwipeRefreshLayout, a CardView, a RecyclerView, a SpinKitView
 * spinner, and eleven further TextViews. Ten of those TextViews pair a txtTitle... label with a
 * value view for trip id, start time, end time, vehicle number and kilometer, and
 * txtTripUserDetail stands alone. An instance comes from inflating R.layout.activity_trip_detail
 * through an inflate overload or from wrapping an existing root with bind; the overloads that take
 * no component forward DataBindingUtil's default one.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ActivityTripDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtTitleTripEnd;

  @NonNull
  public final TextView txtTitleTripId;

  @NonNull
  public final TextView txtTitleTripKilometer;

  @NonNull
  public final TextView txtTitleTripStart;

  @NonNull
  public final TextView txtTitleVehicleNo;

  @NonNull
  public final TextView txtTripEndTime;

  @NonNull
  public final TextView txtTripId;

  @NonNull
  public final TextView txtTripKilometer;

  @NonNull
  public final TextView txtTripStartTime;

  @NonNull
  public final TextView txtTripUserDetail;

  @NonNull
  public final TextView txtVehicleNo;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so a subclass must pass each view in this exact position; two adjacent TextView
   * arguments swapped would still compile and silently bind the wrong views.
   */
  protected ActivityTripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, CardView card, RelativeLayout header, TextView headerTitle,
      SpinKitView progress, RecyclerView recycler, SwipeRefreshLayout swipeLayout,
      TextView txtTitleTripEnd, TextView txtTitleTripId, TextView txtTitleTripKilometer,
      TextView txtTitleTripStart, TextView txtTitleVehicleNo, TextView txtTripEndTime,
      TextView txtTripId, TextView txtTripKilometer, TextView txtTripStartTime,
      TextView txtTripUserDetail, TextView txtVehicleNo) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is made once; the final fields keep the references fixed for the binding's
    // life.
    this.btnBack = btnBack;
    this.card = card;
    this.header = header;
    this.headerTitle = headerTitle;
    this.progress = progress;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
    this.txtTitleTripEnd = txtTitleTripEnd;
    this.txtTitleTripId = txtTitleTripId;
    this.txtTitleTripKilometer = txtTitleTripKilometer;
    this.txtTitleTripStart = txtTitleTripStart;
    this.txtTitleVehicleNo = txtTitleVehicleNo;
    this.txtTripEndTime = txtTripEndTime;
    this.txtTripId = txtTripId;
    this.txtTripKilometer = txtTripKilometer;
    this.txtTripStartTime = txtTripStartTime;
    this.txtTripUserDetail = txtTripUserDetail;
    this.txtVehicleNo = txtVehicleNo;
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot false means root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil creates the binding class registered for R.layout.activity_trip_detail;
    // component may be null.
    return ViewDataBinding.<ActivityTripDetailBinding>inflateInternal(inflater, R.layout.activity_trip_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root detached and without parent layout parameters.
    return ViewDataBinding.<ActivityTripDetailBinding>inflateInternal(inflater, R.layout.activity_trip_detail, null, false, component);
  }

  public static ActivityTripDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTripDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_trip_detail layout; the base-class result is
    // cast to this type.
    return (ActivityTripDetailBinding)bind(component, view, R.layout.activity_trip_detail);
  }
}
