/*
 * Abstract data-binding class for the nav_drawer_row layout. It exposes the row's divider View and
 * title TextView as final fields and offers static factories that inflate the layout or bind an
 * existing view. Each factory passes R.layout.nav_drawer_row to ViewDataBinding's inflate or bind
 * code and returns the result as this type. The component-free overloads use
 * DataBindingUtil.getDefaultComponent().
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
 * Holds a drawer row's title (with its icon) and the divider line under it.
 */
public abstract class NavDrawerRowBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtTitle;

  /**
   * The subclass passes 0 observable fields. line is typed as a plain View, so only View methods
   * are available on it without a cast.
   */
  protected NavDrawerRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View line, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot decides whether the row is also added to it.
    // An adapter normally passes false and lets the list attach the row.
    return ViewDataBinding.<NavDrawerRowBinding>inflateInternal(inflater, R.layout.nav_drawer_row, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the row's layout_ attributes unresolved until it is placed in a parent.
    return ViewDataBinding.<NavDrawerRowBinding>inflateInternal(inflater, R.layout.nav_drawer_row, null, false, component);
  }

  public static NavDrawerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated nav_drawer_row.
    return (NavDrawerRowBinding)bind(component, view, R.layout.nav_drawer_row);
  }
}
