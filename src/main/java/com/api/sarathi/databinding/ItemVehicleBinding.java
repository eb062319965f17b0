/*
 * Exposes the card and the vehicle number text of an item_vehicle row. It builds the binding by
 * inflating R.layout.item_vehicle or by binding an existing root view. Each factory method funnels
 * into ViewDataBinding.inflateInternal or bind with that layout id, and the component-free
 * overloads supply DataBindingUtil's default component. ItemVehicleBindingImpl extends it and
 * hands in the views found by id.
 */
package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Holds the card and the vehicle number of one item_vehicle row. Each field is set once and is
 * never null.
 */
public abstract class ItemVehicleBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView txtNumber;

  /**
   * ItemVehicleBindingImpl passes 0 local fields, with the CardView from slot 1 and the TextView
   * from slot 2, matching this parameter order.
   */
  protected ItemVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView txtNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. If attachToRoot is true the row joins root immediately;
    // otherwise root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehicleBinding>inflateInternal(inflater, R.layout.item_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned row
    // goes.
    return ViewDataBinding.<ItemVehicleBinding>inflateInternal(inflater, R.layout.item_vehicle, null, false, component);
  }

  public static ItemVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_vehicle; the cast depends on this layout id.
    return (ItemVehicleBinding)bind(component, view, R.layout.item_vehicle);
  }
}
