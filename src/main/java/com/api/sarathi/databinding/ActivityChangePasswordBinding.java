/*
 * Gives screen code direct references to the password-change form in activity_change_password:
 * three password inputs, their layouts, the submit button and a spinner. The binding is made by
 * inflating that layout or by wrapping an inflated root. Each static factory ends in
 * inflateInternal or bind with the same layout id, and ActivityChangePasswordBindingImpl maps the
 * eight ids to slots and passes the views to the constructor below.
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
 * Holds the id-bearing views of activity_change_password: the old, new and confirm password
 * fields with their input layouts, the change button and a spinner. Each field is set once in
 * the constructor and is never null.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextInputEditText editOldPassword;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordConfirm;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextInputLayout textInputPass;

  @NonNull
  public final TextInputLayout textInputPassConfirm;

  @NonNull
  public final TextInputLayout textInputPassOld;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. ActivityChangePasswordBindingImpl passes its slots by position, so any view id that is
   * renamed or added changes this order, and that call must change with it. Otherwise a view lands
   * in the wrong field or a cast fails.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChangePassword, TextInputEditText editOldPassword, TextInputEditText editPassword,
      TextInputEditText editPasswordConfirm, SpinKitView progress, TextInputLayout textInputPass,
      TextInputLayout textInputPassConfirm, TextInputLayout textInputPassOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.editOldPassword = editOldPassword;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.progress = progress;
    this.textInputPass = textInputPass;
    this.textInputPassConfirm = textInputPassConfirm;
    this.textInputPassOld = textInputPassOld;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(), the
    // shared component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies LayoutParams for the inflated tree; only when attachToRoot is true is the tree
    // also added to root.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // For a root inflated from activity_change_password by other means; the default component is
    // supplied just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_change_password; the cast depends on this layout id.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
