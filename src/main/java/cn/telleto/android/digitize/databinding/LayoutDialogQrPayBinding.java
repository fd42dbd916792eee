/*
 * Holds the QR payment dialog's three id-bearing views, the code image and two text views, and
 * offers static factories that inflate layout_dialog_qr_pay or bind an existing view of it. Every
 * factory ends at ViewDataBinding.inflateInternal or bind, with
 * DataBindingUtil.getDefaultComponent() filled in by the overloads that take no component. A
 * concrete subclass passes the found views to the protected constructor once, and the final fields
 * keep them for the binding's life.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDialogQrPayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivQrcode;

  @NonNull
  public final android.widget.TextView tvActivateAllPrice;

  @NonNull
  public final android.widget.TextView tvQrCodeExpired;

  /**
   * Views arrive already cast by the subclass, in the order ivQrcode, tvActivateAllPrice,
   * tvQrCodeExpired.
   */
  protected LayoutDialogQrPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivQrcode,
      android.widget.TextView tvActivateAllPrice,
      android.widget.TextView tvQrCodeExpired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.tvActivateAllPrice = tvActivateAllPrice;
    this.tvQrCodeExpired = tvQrCodeExpired;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; with a null root no attaching
   * happens.
   */
  @NonNull
  public static LayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogQrPayBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_qr_pay, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogQrPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogQrPayBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_qr_pay, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout with the default component.
   */
  public static LayoutDialogQrPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogQrPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogQrPayBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_qr_pay);
  }
}
