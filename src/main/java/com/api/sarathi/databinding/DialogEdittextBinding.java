/*
 * Gives typed access to the six id-bearing views of the dialog_edittext layout, whose root is a
 * CardView. Every static factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_edittext, and DialogEdittextBindingImpl then pulls the views out of its bindings
 * array and passes them to the protected constructor. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Holds the id-bearing views of dialog_edittext: a title, the reason field, the record and play
 * icons and the Cancel and OK buttons. Each field is set once and is never null.
 */
public abstract class DialogEdittextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView txtTitle;

  /**
   * DialogEdittextBindingImpl calls this with 0 local fields, since it observes nothing. It passes
   * the views in parameter order, not slot order, so btnCancel comes from slot 5 and txtTitle from
   * slot 1.
   */
  protected DialogEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnOk, ImageView btnPlay, ImageView btnRecord, EditText editText,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.editText = editText;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated CardView is added to root. The
    // binding is returned in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEdittextBinding>inflateInternal(inflater, R.layout.dialog_edittext, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are made for the CardView root until a caller adds it
    // to a parent.
    return ViewDataBinding.<DialogEdittextBinding>inflateInternal(inflater, R.layout.dialog_edittext, null, false, component);
  }

  public static DialogEdittextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEdittextBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_edittext; the cast depends on this layout id.
    return (DialogEdittextBinding)bind(component, view, R.layout.dialog_edittext);
  }
}
