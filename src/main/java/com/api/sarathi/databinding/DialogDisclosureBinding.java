/*
 * Gives typed access to the Accept and Decline TextViews of the dialog_disclosure layout. The
 * inflate overloads create R.layout.dialog_disclosure, and the bind forms wrap an existing root
 * view. The shorter forms supply DataBindingUtil's default component before delegating. In each
 * case the runtime builds the concrete binding, which passes the two views up to this constructor.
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
 * Holds the Accept and Decline buttons of the location-use disclosure.
 */
public abstract class DialogDisclosureBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  /**
   * The fields are final and set here once, so callers reach the buttons through them rather than
   * by id lookup.
   */
  protected DialogDisclosureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAccept, TextView btnDecline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
  }

  @NonNull
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogDisclosureBinding>inflateInternal(inflater, R.layout.dialog_disclosure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDisclosureBinding>inflateInternal(inflater, R.layout.dialog_disclosure, null, false, component);
  }

  public static DialogDisclosureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisclosureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_disclosure, since the cast relies on that layout
    // id.
    return (DialogDisclosureBinding)bind(component, view, R.layout.dialog_disclosure);
  }
}
