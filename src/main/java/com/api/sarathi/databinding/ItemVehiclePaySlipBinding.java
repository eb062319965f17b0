/*
 * Provides the seven id-bearing TextViews of an item_vehicle_pay_slip row. It creates the binding
 * by inflating R.layout.item_vehicle_pay_slip or by binding an already inflated root. The inflate
 * and bind overloads that take no component pass DataBindingUtil's default one to the deprecated
 * variants. Those variants call ViewDataBinding with this layout id. ItemVehiclePaySlipBindingImpl
 * extends the class and fills every field through the protected constructor.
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
 * Holds the id-bearing views of one item_vehicle_pay_slip row: month, site, payment type, net
 * payment, status, and the reason with its label. Each field is set once and is never null.
 */
public abstract class ItemVehiclePaySlipBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtNetPayment;

  @NonNull
  public final TextView txtPaymentType;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtSite;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitleReason;

  /**
   * Parameters come in alphabetical order, not in the row's order. Because all seven are TextView,
   * only the argument order in ItemVehiclePaySlipBindingImpl decides which view lands in which
   * field; for example txtReason gets slot 7 and txtTitleReason slot 6. That caller also passes 0
   * local fields.
   */
  protected ItemVehiclePaySlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtMonth, TextView txtNetPayment, TextView txtPaymentType, TextView txtReason,
      TextView txtSite, TextView txtStatus, TextView txtTitleReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMonth = txtMonth;
    this.txtNetPayment = txtNetPayment;
    this.txtPaymentType = txtPaymentType;
    this.txtReason = txtReason;
    this.txtSite = txtSite;
    this.txtStatus = txtStatus;
    this.txtTitleReason = txtTitleReason;
  }

  @NonNull
  public static ItemVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot true adds the row to root now, and false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehiclePaySlipBinding>inflateInternal(inflater, R.layout.item_vehicle_pay_slip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVehiclePaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so layout parameters on the row's root element are not resolved
    // against any parent.
    return ViewDataBinding.<ItemVehiclePaySlipBinding>inflateInternal(inflater, R.layout.item_vehicle_pay_slip, null, false, component);
  }

  public static ItemVehiclePaySlipBinding bind(@NonNull View view) {
    // Binds a root view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehiclePaySlipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_vehicle_pay_slip; the cast depends on this layout
    // id.
    return (ItemVehiclePaySlipBinding)bind(component, view, R.layout.item_vehicle_pay_slip);
  }
}
