/*
 * Gives typed access to the OTP entry screen's code field, its input layout, the verify button and
 * a spinner. Static factories inflate the layout or attach to an existing view. Every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_otp. The component-less overloads
 * fill in DataBindingUtil's default component. A subclass supplies the actual views through the
 * protected constructor.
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the id-bearing views of activity_otp: the OTP field with its input layout, the verify
 * button and a spinner. Each field is set once in the constructor and is never null.
 */
public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final TextInputEditText editOtp;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextInputLayout textInputOtp;

  /**
   * Parameters run in alphabetical order of field name, not layout order. A subclass must pass its
   * views in exactly this order, since each is assigned by position.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnVerify, TextInputEditText editOtp, SpinKitView progress, TextInputLayout
      textInputOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.editOtp = editOtp;
    this.progress = progress;
    this.textInputOtp = textInputOtp;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component. The attach
    // flag and parent are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, component);
  }

  /**
   * For an activity that has already called setContentView with this layout, pass the content root
   * here. This gives the same typed fields without inflating again.
   */
  public static ActivityOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_otp; the cast depends on this layout id.
    return (ActivityOtpBinding)bind(component, view, R.layout.activity_otp);
  }
}
