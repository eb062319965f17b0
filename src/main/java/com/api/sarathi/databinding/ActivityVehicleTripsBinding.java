/*
 * Exposes the seventeen id-bearing views of the vehicle trips screen as final fields and supplies
 * the static factories that create them. The inflate overloads turn the layout id into a new tree
 * plus its binding through inflateInternal. The bind overloads attach a binding to a tree already
 * inflated from the same layout. The forms without a component use DataBindingUtil's default one,
 * and the others are marked deprecated.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the id-bearing views of activity_vehicle_trips: a header with a back button and title,
 * the from and to dates with the search button, two folding sections (each a header row with an
 * arrow, a list and an empty-state text) and a spinner. Each field is set once in the
 * constructor and is never null.
 */
public abstract class ActivityVehicleTripsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowOne;

  @NonNull
  public final ImageView arrowTwo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout layoutDataOne;

  @NonNull
  public final LinearLayout layoutDataTwo;

  @NonNull
  public final RelativeLayout layoutTripOne;

  @NonNull
  public final RelativeLayout layoutTripTwo;

  @NonNull
  public final SpinKitView progress;

  /**
   * This binding sets no adapter or layout manager on either list; they stay as the layout leaves
   * them until the caller sets them.
   */
  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  /**
   * txtFrom and txtTo are plain TextViews, so the chosen dates live only in their text and this
   * binding keeps no date value.
   */
  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtNoDataOne;

  @NonNull
  public final TextView txtNoDataTwo;

  @NonNull
  public final TextView txtTo;

  /**
   * The parameter order is alphabetical by field name, so a caller passing views by slot must
   * reorder them; a swapped pair of same-typed views, such as txtFrom and txtTo, compiles but
   * binds the wrong view.
   */
  protected ActivityVehicleTripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowOne, ImageView arrowTwo, ImageView btnBack, TextView btnSearch, RelativeLayout
      header, TextView headerTitle, LinearLayout layoutDataOne, LinearLayout layoutDataTwo,
      RelativeLayout layoutTripOne, RelativeLayout layoutTripTwo, SpinKitView progress, RecyclerView
      recyclerOne, RecyclerView recyclerTwo, TextView txtFrom, TextView txtNoDataOne, TextView
      txtNoDataTwo, TextView txtTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowOne = arrowOne;
    this.arrowTwo = arrowTwo;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.header = header;
    this.headerTitle = headerTitle;
    this.layoutDataOne = layoutDataOne;
    this.layoutDataTwo = layoutDataTwo;
    this.layoutTripOne = layoutTripOne;
    this.layoutTripTwo = layoutTripTwo;
    this.progress = progress;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.txtFrom = txtFrom;
    this.txtNoDataOne = txtNoDataOne;
    this.txtNoDataTwo = txtNoDataTwo;
    this.txtTo = txtTo;
  }

  @NonNull
  public static ActivityVehicleTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root at once; false only borrows root's layout params and
    // leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleTripsBinding>inflateInternal(inflater, R.layout.activity_vehicle_trips, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleTripsBinding>inflateInternal(inflater, R.layout.activity_vehicle_trips, null, false, component);
  }

  public static ActivityVehicleTripsBinding bind(@NonNull View view) {
    // The view must come from this layout, or the result of the base bind is not this type and the
    // cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleTripsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_vehicle_trips; the cast depends on this layout id.
    return (ActivityVehicleTripsBinding)bind(component, view, R.layout.activity_vehicle_trips);
  }
}
