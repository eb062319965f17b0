/*
 * Gives typed access to the seven views of the trip-history layout: a header RelativeLayout with
 * an ImageView and title TextView, a SpinKitView spinner, a RecyclerView, and the txtMonth and
 * txtNoData TextViews. An instance comes from inflating R.layout.activity_trip_history through an
 * inflate overload or from wrapping an existing root with bind, and the overloads without a
 * component pass the default component to the longer ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ActivityTripHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtNoData;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must supply each
   * view in this position; swapping txtMonth and txtNoData would still compile.
   */
  protected ActivityTripHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout header, TextView headerTitle, SpinKitView progress,
      RecyclerView recycler, TextView txtMonth, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.progress = progress;
    this.recycler = recycler;
    this.txtMonth = txtMonth;
    this.txtNoData = txtNoData;
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil creates the binding class registered for R.layout.activity_trip_history;
    // component may be null.
    return ViewDataBinding.<ActivityTripHistoryBinding>inflateInternal(inflater, R.layout.activity_trip_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached.
    return ViewDataBinding.<ActivityTripHistoryBinding>inflateInternal(inflater, R.layout.activity_trip_history, null, false, component);
  }

  public static ActivityTripHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTripHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_trip_history layout; the base-class result is
    // cast to this type.
    return (ActivityTripHistoryBinding)bind(component, view, R.layout.activity_trip_history);
  }
}
