/*
 * Abstract data-binding class for the nav_drawer_header layout. It exposes the layout's two
 * TextViews as final fields and offers static factories that either inflate the layout or bind a
 * view that is already inflated. Every factory ends in ViewDataBinding's own inflate or bind code
 * with R.layout.nav_drawer_header, and the result is returned as this type. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent().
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
 * Holds the driver's name and mobile of the drawer header.
 */
public abstract class NavDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtName;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The two views arrive already found by id and are kept unchanged for the binding's
   * life.
   */
  protected NavDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtMobile, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMobile = txtMobile;
    this.txtName = txtName;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view. With true,
    // the view is also added to root.
    return ViewDataBinding.<NavDrawerHeaderBinding>inflateInternal(inflater, R.layout.nav_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false means the root's layout_ attributes from
    // the XML have no parent to resolve against until the view is added somewhere.
    return ViewDataBinding.<NavDrawerHeaderBinding>inflateInternal(inflater, R.layout.nav_drawer_header, null, false, component);
  }

  public static NavDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated nav_drawer_header, and the binding made or
    // found for it is returned.
    return (NavDrawerHeaderBinding)bind(component, view, R.layout.nav_drawer_header);
  }
}
