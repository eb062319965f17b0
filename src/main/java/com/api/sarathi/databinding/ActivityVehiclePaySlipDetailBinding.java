/*
 * Exposes the views of the pay slip detail layout as typed final fields and offers static
 * factories: inflate builds a new view tree from the layout, while bind wraps a tree that is
 * already inflated. The four inflate overloads all end in inflateInternal with this layout id, and
 * the two bind overloads end in the base bind with the same id. Each form without a component
 * fills in DataBindingUtil's default component, so callers seldom pass one.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the id-bearing views of activity_vehicle_pay_slip_detail: a header with a back button
 * and the month as heading, the web view showing the slip, the approve and reject buttons and a
 * spinner. Each field is set once in the constructor and is never null.
 */
public abstract class ActivityVehiclePaySlipDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * for this layout passes 0, since nothing is observed.
   */
  protected ActivityVehiclePaySlipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApprove, ImageView btnBack, TextView btnReject, RelativeLayout header, SpinKitView
      progress, TextView txtHeading, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.btnBack = btnBack;
    this.btnReject = btnReject;
    this.header = header;
    this.progress = progress;
    this.txtHeading = txtHeading;
    this.webView = webView;
  }

  @NonNull
  public static ActivityVehiclePaySlipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root and the binding still wraps the
    // layout's own root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclePaySlipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the layout id decides which binding class
    // inflateInternal builds.
    return ViewDataBinding.<ActivityVehiclePaySlipDetailBinding>inflateInternal(inflater, R.layout.activity_vehicle_pay_slip_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehiclePaySlipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehiclePaySlipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes get no LayoutParams until the caller
    // adds the view to a parent.
    return ViewDataBinding.<ActivityVehiclePaySlipDetailBinding>inflateInternal(inflater, R.layout.activity_vehicle_pay_slip_detail, null, false, component);
  }

  public static ActivityVehiclePaySlipDetailBinding bind(@NonNull View view) {
    // getDefaultComponent returns null unless a default component was set, in which case the
    // binding works without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehiclePaySlipDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_vehicle_pay_slip_detail; the cast depends on this layout id.
    return (ActivityVehiclePaySlipDetailBinding)bind(component, view, R.layout.activity_vehicle_pay_slip_detail);
  }
}
