/*
 * Gives typed access to dialog_verify_guard's four id-bearing views: a TextInputLayout and a
 * TextInputEditText for the code, a Submit TextView and a SpinKitView spinner. Every factory ends
 * in ViewDataBinding's inflateInternal or bind with R.layout.dialog_verify_guard, and
 * DialogVerifyGuardBindingImpl fills the fields from its bindings array. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() into the deprecated overloads.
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
 * Holds the id-bearing views of dialog_verify_guard: the code field with its input layout, the
 * Submit button and the spinner. Each field is set once and is never null.
 */
public abstract class DialogVerifyGuardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextInputLayout textInputCode;

  /**
   * DialogVerifyGuardBindingImpl calls this with 0 local fields and the views in alphabetical
   * parameter order. So btnSubmit takes slot 3, editCode slot 2, progress slot 4 and textInputCode
   * slot 1.
   */
  protected DialogVerifyGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, TextInputEditText editCode, SpinKitView progress,
      TextInputLayout textInputCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editCode = editCode;
    this.progress = progress;
    this.textInputCode = textInputCode;
  }

  @NonNull
  public static DialogVerifyGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // CardView, which is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVerifyGuardBinding>inflateInternal(inflater, R.layout.dialog_verify_guard, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the CardView root comes back detached, and its XML layout attributes get no
    // params from a parent.
    return ViewDataBinding.<DialogVerifyGuardBinding>inflateInternal(inflater, R.layout.dialog_verify_guard, null, false, component);
  }

  public static DialogVerifyGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyGuardBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_verify_guard; the cast depends on this layout id.
    return (DialogVerifyGuardBinding)bind(component, view, R.layout.dialog_verify_guard);
  }
}
