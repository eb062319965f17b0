/*
 * Gives typed access to dialog_otp's three id-bearing views: a TextView button, a CodeInput and a
 * SpinKitView spinner. The factories end in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_otp, and DialogOtpBindingImpl fills the fields from its bindings array.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads.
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
import com.api.sarathi.util.CodeInput;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the code input, button and spinner of dialog_otp. EmployeeActivity sets this layout on a
 * Dialog and finds the views by id; the class exists for the mapper.
 */
public abstract class DialogOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  /**
   * Typed as the app's own CodeInput, so callers need no cast. The view sits in slot 1 of the
   * bindings array.
   */
  @NonNull
  public final CodeInput codeInput;

  @NonNull
  public final SpinKitView progress;

  /**
   * DialogOtpBindingImpl passes 0 local fields, since it observes nothing. It passes btn from slot
   * 2, codeInput from slot 1 and progress from slot 3.
   */
  protected DialogOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn, CodeInput codeInput, SpinKitView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.codeInput = codeInput;
    this.progress = progress;
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOtpBinding>inflateInternal(inflater, R.layout.dialog_otp, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is forced to false with no parent, so the CardView root comes back unattached.
    return ViewDataBinding.<DialogOtpBinding>inflateInternal(inflater, R.layout.dialog_otp, null, false, component);
  }

  public static DialogOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_otp; the cast depends on this layout id.
    return (DialogOtpBinding)bind(component, view, R.layout.dialog_otp);
  }
}
