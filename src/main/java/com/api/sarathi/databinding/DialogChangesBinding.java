/*
 * Wraps the layout of a dialog with a message and two choices. inflate builds the card and its
 * binding from the dialog_changes id, while bind attaches to a card already inflated from it. The
 * three fields give callers the title text to fill and the Accept and Decline buttons to wire.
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
 * Holds the id-bearing views of dialog_changes: the message and the Accept and Decline buttons.
 * Each field is set once and is never null.
 */
public abstract class DialogChangesBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters run alphabetically, btnAccept, btnDecline, txtTitle, while the layout order is
   * title, decline, accept; all three are TextViews, so a mixed-up order compiles and binds the
   * wrong view.
   */
  protected DialogChangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAccept, TextView btnDecline, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the card to root; false uses root only to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangesBinding>inflateInternal(inflater, R.layout.dialog_changes, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the root has no LayoutParams from its layout_ attributes until it is added
    // somewhere.
    return ViewDataBinding.<DialogChangesBinding>inflateInternal(inflater, R.layout.dialog_changes, null, false, component);
  }

  public static DialogChangesBinding bind(@NonNull View view) {
    // view must be the root of this layout, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_changes; the cast depends on this layout id.
    return (DialogChangesBinding)bind(component, view, R.layout.dialog_changes);
  }
}
