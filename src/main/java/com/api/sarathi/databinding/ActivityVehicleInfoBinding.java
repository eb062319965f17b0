/*
 * Gives typed access to the twenty id-bearing views of the vehicle info layout, and the standard
 * ways to inflate that layout or bind an inflated view. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads wrap an existing root
 * and cast the result. Overloads without a component use DataBindingUtil's default component. The
 * constructor only stores the views that the concrete subclass has looked up.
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
 * Holds the id-bearing views of activity_vehicle_info: a header with a back button and title,
 * the labels and values of the vehicle details, a horizontal list of documents, an empty-state
 * text and a spinner. Each field is set once in the constructor and is never null.
 */
public abstract class ActivityVehicleInfoBinding extends ViewDataBinding {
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
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtNoData;

  /**
   * The thirteen txtVehicle fields hold the detail values. Like every field here, they are
   * declared in alphabetical order, which differs from the layout order. For example,
   * txt_vehicle_no is the first of them in the layout but txtVehicleNo is the tenth field.
   */
  @NonNull
  public final TextView txtVehicleCapacity;

  @NonNull
  public final TextView txtVehicleChassisNo;

  @NonNull
  public final TextView txtVehicleColor;

  @NonNull
  public final TextView txtVehicleEngineNo;

  @NonNull
  public final TextView txtVehicleFuel;

  @NonNull
  public final TextView txtVehicleInsurance;

  @NonNull
  public final TextView txtVehicleMileage;

  @NonNull
  public final TextView txtVehicleModel;

  @NonNull
  public final TextView txtVehicleModelYear;

  @NonNull
  public final TextView txtVehicleNo;

  @NonNull
  public final TextView txtVehicleParsing;

  @NonNull
  public final TextView txtVehicleRegNo;

  @NonNull
  public final TextView txtVehicleType;

  /**
   * Fourteen of the twenty parameters are TextViews. Swapping two of them still compiles and
   * passes the casts, but the values would then show in the wrong views. Change this list only
   * together with the argument list in the subclass.
   */
  protected ActivityVehicleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout header, TextView headerTitle, SpinKitView progress,
      RecyclerView recycler, SwipeRefreshLayout swipeLayout, TextView txtNoData, TextView
      txtVehicleCapacity, TextView txtVehicleChassisNo, TextView txtVehicleColor, TextView
      txtVehicleEngineNo, TextView txtVehicleFuel, TextView txtVehicleInsurance, TextView
      txtVehicleMileage, TextView txtVehicleModel, TextView txtVehicleModelYear, TextView
      txtVehicleNo, TextView txtVehicleParsing, TextView txtVehicleRegNo, TextView txtVehicleType) {
    // The subclass passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.progress = progress;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
    this.txtNoData = txtNoData;
    this.txtVehicleCapacity = txtVehicleCapacity;
    this.txtVehicleChassisNo = txtVehicleChassisNo;
    this.txtVehicleColor = txtVehicleColor;
    this.txtVehicleEngineNo = txtVehicleEngineNo;
    this.txtVehicleFuel = txtVehicleFuel;
    this.txtVehicleInsurance = txtVehicleInsurance;
    this.txtVehicleMileage = txtVehicleMileage;
    this.txtVehicleModel = txtVehicleModel;
    this.txtVehicleModelYear = txtVehicleModelYear;
    this.txtVehicleNo = txtVehicleNo;
    this.txtVehicleParsing = txtVehicleParsing;
    this.txtVehicleRegNo = txtVehicleRegNo;
    this.txtVehicleType = txtVehicleType;
  }

  @NonNull
  public static ActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVehicleInfoBinding>inflateInternal(inflater, R.layout.activity_vehicle_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, by way of the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<ActivityVehicleInfoBinding>inflateInternal(inflater, R.layout.activity_vehicle_info, null, false, component);
  }

  public static ActivityVehicleInfoBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id. A view inflated from another layout does not yield this
   * type.
   */
  @Deprecated
  public static ActivityVehicleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_vehicle_info; the cast depends on this layout id.
    return (ActivityVehicleInfoBinding)bind(component, view, R.layout.activity_vehicle_info);
  }
}
