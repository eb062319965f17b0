/*
 * Gives typed access to the login screen's mobile number field, verify button and spinner, plus
 * the static factories that create the binding. Both inflate paths, with or without a parent,
 * reach inflateInternal with R.layout.activity_login. The overloads without a component use
 * DataBindingUtil's default one. ActivityLoginBindingImpl builds the instances, taking the views
 * from a five-slot array filled by mapBindings.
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
 * Holds the id-bearing views of activity_login: the mobile number field with its input layout,
 * the verify button and a spinner. Each field is set once in the constructor and is never null.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final TextInputEditText editMobile;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextInputLayout textInputMobile;

  /**
   * Only the subclass calls this, and it casts each slot to the declared type. Changing a field's
   * type here or in the layout must be mirrored in those casts.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnVerify, TextInputEditText editMobile, SpinKitView progress, TextInputLayout
      textInputMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.editMobile = editMobile;
    this.progress = progress;
    this.textInputMobile = textInputMobile;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root and the binding for the new layout is
    // still returned, not root. With false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Use this when the view came from a plain LayoutInflater or setContentView rather than from
   * inflate. It wraps that view with the same set of fields.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_login; the cast depends on this layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
