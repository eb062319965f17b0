/*
 * Gives typed access to the six views of the password-setting layout: two TextInputLayout
 * wrappers, each holding a TextInputEditText for the password and its confirmation, a TextView
 * named btnSetPassword and a SpinKitView spinner. An instance comes either from inflating
 * R.layout.activity_password_set through an inflate overload or from wrapping an already inflated
 * root through bind. The shorter overloads pass DataBindingUtil's default component to the longer
 * ones. The view references are set once by a subclass constructor and cannot be replaced
 * afterwards.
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

public abstract class ActivityPasswordSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSetPassword;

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

  /**
   * The subclass passes the root, the number of observable fields it tracks, and each child view
   * it has already located; every field is final, so these references stay fixed for the binding's
   * life.
   */
  protected ActivityPasswordSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSetPassword, TextInputEditText editPassword,
      TextInputEditText editPasswordConfirm, SpinKitView progress,
      TextInputLayout textInputPass, TextInputLayout textInputPassConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPassword = btnSetPassword;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.progress = progress;
    this.textInputPass = textInputPass;
    this.textInputPassConfirm = textInputPassConfirm;
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated root to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which creates the binding class
    // registered for this layout id; component may be null.
    return ViewDataBinding.<ActivityPasswordSetBinding>inflateInternal(inflater, R.layout.activity_password_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and receives no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityPasswordSetBinding>inflateInternal(inflater, R.layout.activity_password_set, null, false, component);
  }

  public static ActivityPasswordSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordSetBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.activity_password_set; the base-class result
    // is cast to this type.
    return (ActivityPasswordSetBinding)bind(component, view, R.layout.activity_password_set);
  }
}
