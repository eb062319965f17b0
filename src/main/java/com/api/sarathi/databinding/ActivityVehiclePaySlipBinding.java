/*
 * Gives typed access to the id-bearing views of the vehicle pay slip layout, and the standard ways
 * to inflate it or bind an inflated view. The inflate overloads pass this layout's id to
 * ViewDataBinding.inflateInternal. The bind overloads look up the binding for an existing root and
 * cast it. Overloads without a component use DataBindingUtil's default component. The constructor
 * only stores the views that the concrete subclass found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the id-bearing views of activity_vehicle_pay_slip: a header with a back button and the
 * vehicle number as heading, a refreshable list of pay slips, an empty-state text and a spinner.
 * Each field is set once in the constructor and is never null.
 */
public abstract class ActivityVehiclePaySlipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtNoData;

  /**
   * Parameters are in alphabetical order of the field names, not layout order. txtHeading comes
   * sixth here, although txt_heading is the third id in the layout. Both text views are TextViews,
   * so passing them in swapped order would not fail any cast.
   */
  protected ActivityVehiclePaySlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout header, SpinKitView progress, RecyclerView recycler,
      SwipeRefreshLayout swipeLayout, TextView txtHeading, TextView txtNoData) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.header = header;
    this.progress = progress;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
    this.txtHeading = txtHeading;
    this.txtNoData = txtNoData;
  }

  @NonNull
  public static ActivityVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVehiclePaySlipBinding>inflateInternal(inflater, R.layout.activity_vehicle_pay_slip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and without parent layout parameters.
    return ViewDataBinding.<ActivityVehiclePaySlipBinding>inflateInternal(inflater, R.layout.activity_vehicle_pay_slip, null, false, component);
  }

  public static ActivityVehiclePaySlipBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehiclePaySlipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_vehicle_pay_slip; the cast depends on this layout id.
    return (ActivityVehiclePaySlipBinding)bind(component, view, R.layout.activity_vehicle_pay_slip);
  }
}
