/*
 * Exposes the views of the activity_abc layout through a binding object. The object is made either
 * by inflating the layout or by wrapping a root view that was already inflated. Every static
 * factory ends in inflateInternal or bind with the R.layout.activity_abc id, and
 * ActivityAbcBindingImpl finds the count view and hands it to the constructor below.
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
 * Holds the one id-bearing view of activity_abc, the count text. The field is set once and is
 * never null.
 */
public abstract class ActivityAbcBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ActivityAbcBindingImpl passes 0 because the
   * layout observes no fields.
   */
  protected ActivityAbcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
  }

  @NonNull
  public static ActivityAbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAbcBinding>inflateInternal(inflater, R.layout.activity_abc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAbcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout_
    // attributes are not turned into LayoutParams, so the caller must add it to a parent, for
    // example with setContentView, before it shows.
    return ViewDataBinding.<ActivityAbcBinding>inflateInternal(inflater, R.layout.activity_abc, null, false, component);
  }

  public static ActivityAbcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAbcBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_abc; the cast depends on this layout id.
    return (ActivityAbcBinding)bind(component, view, R.layout.activity_abc);
  }
}
