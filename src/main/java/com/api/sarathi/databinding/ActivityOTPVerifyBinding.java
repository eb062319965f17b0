/*
 * Gives typed access to the OTP verification screen's views and the factories that create the
 * binding. Two OTP entry views are held side by side: otpView from an outside library and
 * codeInput from the app's util package. The countdown text and two buttons sit with them.
 * Inflation and bind both go through ViewDataBinding with R.layout.activity_o_t_p_verify, using
 * DataBindingUtil's default component where none is passed. ActivityOTPVerifyBindingImpl fills the
 * nine fields from a ten-slot array that includes the root.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;
import com.api.sarathi.util.CodeInput;
import com.github.ybq.android.spinkit.SpinKitView;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Holds the id-bearing views of activity_o_t_p_verify: a header with a back button and title,
 * the OTP entry views, the countdown text, the verify and without-OTP buttons and a spinner.
 * Each field is set once in the constructor and is never null.
 */
public abstract class ActivityOTPVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final CodeInput codeInput;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView txtTime;

  /**
   * Four of the nine parameters are TextView, so the compiler cannot catch two of them swapped in
   * the subclass's super call. Each must match its slot there; for example, btnAction is slot 8
   * and txtTime is slot 6.
   */
  protected ActivityOTPVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, ImageView btnBack, TextView btnVerify, CodeInput codeInput, RelativeLayout
      header, TextView headerTitle, OtpTextView otpView, SpinKitView progress, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnVerify = btnVerify;
    this.codeInput = codeInput;
    this.header = header;
    this.headerTitle = headerTitle;
    this.otpView = otpView;
    this.progress = progress;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ActivityOTPVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOTPVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is declared as Object here. The non-deprecated overloads pass
    // DataBindingUtil's default component instead.
    return ViewDataBinding.<ActivityOTPVerifyBinding>inflateInternal(inflater, R.layout.activity_o_t_p_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOTPVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOTPVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and nothing is attached, no parent supplies layout parameters.
    // The root's layout_ size attributes therefore do not take effect until the view is added
    // somewhere.
    return ViewDataBinding.<ActivityOTPVerifyBinding>inflateInternal(inflater, R.layout.activity_o_t_p_verify, null, false, component);
  }

  public static ActivityOTPVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOTPVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_o_t_p_verify; the cast depends on this layout id.
    return (ActivityOTPVerifyBinding)bind(component, view, R.layout.activity_o_t_p_verify);
  }
}
