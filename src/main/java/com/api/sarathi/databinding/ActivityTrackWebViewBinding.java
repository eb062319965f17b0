/*
 * Gives typed access to the track web view layout, whose only view with an id is a WebView. An
 * instance comes from inflating R.layout.activity_track_web_view through an inflate overload or
 * from wrapping an existing root with bind, with the overloads that take no component passing the
 * default component on.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

public abstract class ActivityTrackWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The subclass passes in the WebView it found in the inflated tree; the final field keeps that
   * reference fixed.
   */
  protected ActivityTrackWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityTrackWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil creates the binding class registered for this layout id; component may be
    // null.
    return ViewDataBinding.<ActivityTrackWebViewBinding>inflateInternal(inflater, R.layout.activity_track_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrackWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached.
    return ViewDataBinding.<ActivityTrackWebViewBinding>inflateInternal(inflater, R.layout.activity_track_web_view, null, false, component);
  }

  public static ActivityTrackWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_track_web_view layout; the base-class result
    // is cast to this type.
    return (ActivityTrackWebViewBinding)bind(component, view, R.layout.activity_track_web_view);
  }
}
