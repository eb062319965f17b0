/*
 * Gives typed, non-null access to the views of the activity_main layout, got either by inflating
 * that layout or by binding a root view already inflated from it. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to its deprecated
 * counterpart. That counterpart hands the activity_main layout id to ViewDataBinding's
 * inflateInternal or bind. The constructor then stores each view once in a final field.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the views of activity_main: the drawer, the menu button, the dashboard counts, the progress
 * spinner and the drawer's panel and list.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutDrawer;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final RecyclerView recyclerDrawer;

  @NonNull
  public final TextView txtTotalVehicles;

  @NonNull
  public final TextView txtTripOne;

  @NonNull
  public final TextView txtTripThree;

  @NonNull
  public final TextView txtTripTwo;

  /**
   * _localFieldCount is the number of observed fields, and the implementation passes 0. The view
   * parameters follow the alphabetical order of the field names, so a caller must supply them in
   * that order rather than in layout order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnMenu, DrawerLayout drawerLayout, LinearLayout layoutDrawer, SpinKitView progress, RecyclerView recyclerDrawer, TextView txtTotalVehicles, TextView txtTripOne, TextView txtTripThree, TextView txtTripTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenu = btnMenu;
    this.drawerLayout = drawerLayout;
    this.layoutDrawer = layoutDrawer;
    this.progress = progress;
    this.recyclerDrawer = recyclerDrawer;
    this.txtTotalVehicles = txtTotalVehicles;
    this.txtTripOne = txtTripOne;
    this.txtTripThree = txtTripThree;
    this.txtTripTwo = txtTripTwo;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with it false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_main, since the cast rests on that
    // layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
