/*
 * Gives typed access to the four TextViews of dialog_media_picker and creates that binding from a
 * LayoutInflater or an existing view. Each inflate or bind overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin hands
 * R.layout.dialog_media_picker to the ViewDataBinding base, which builds the concrete subclass,
 * and the subclass fills the fields through the protected constructor.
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
 * Holds the choices of the media picker: camera, gallery, document and cancel.
 */
public abstract class DialogMediaPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtCamera;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDocument;

  @NonNull
  public final TextView txtGallery;

  /**
   * Parameters come in alphabetical order (camera, cancel, document, gallery), not the order of
   * the views in the layout, so callers must match them by name and not by position.
   */
  protected DialogMediaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtCamera, TextView txtCancel, TextView txtDocument, TextView txtGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCamera = txtCamera;
    this.txtCancel = txtCancel;
    this.txtDocument = txtDocument;
    this.txtGallery = txtGallery;
  }

  @NonNull
  public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMediaPickerBinding>inflateInternal(inflater, R.layout.dialog_media_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root's layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<DialogMediaPickerBinding>inflateInternal(inflater, R.layout.dialog_media_picker, null, false, component);
  }

  public static DialogMediaPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMediaPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_media_picker.
    return (DialogMediaPickerBinding)bind(component, view, R.layout.dialog_media_picker);
  }
}
