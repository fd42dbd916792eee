/*
 * Typed base for the fragment_vip_old_purchased_dialog layout, exposing three Buttons and two
 * TextViews as public final fields. Static inflate overloads build a new view tree, and bind
 * overloads wrap an existing one. All of them delegate to ViewDataBinding with this layout's id,
 * which produces the concrete subclass that supplies the views.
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

public abstract class FragmentVipOldPurchasedDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDismiss;

  @NonNull
  public final android.widget.Button btnPurchaseBuy;

  @NonNull
  public final android.widget.Button icCloseBtn;

  @NonNull
  public final android.widget.TextView tvContinueOld;

  @NonNull
  public final android.widget.TextView tvExchangeHint;

  /**
   * The views are assigned by position, and three of them are Buttons. Swapping Button arguments
   * would still compile but would store the wrong view in each field.
   */
  protected FragmentVipOldPurchasedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDismiss,
      android.widget.Button btnPurchaseBuy,
      android.widget.Button icCloseBtn,
      android.widget.TextView tvContinueOld,
      android.widget.TextView tvExchangeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDismiss = btnDismiss;
    this.btnPurchaseBuy = btnPurchaseBuy;
    this.icCloseBtn = icCloseBtn;
    this.tvContinueOld = tvContinueOld;
    this.tvExchangeHint = tvExchangeHint;
  }

  @NonNull
  public static FragmentVipOldPurchasedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, so it behaves like the four-argument form
    // with no custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipOldPurchasedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the inflated tree even if attachToRoot
    // is false, so size attributes on the layout root take effect.
    return ViewDataBinding.<FragmentVipOldPurchasedDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_vip_old_purchased_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipOldPurchasedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipOldPurchasedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's XML layout params are dropped until the caller adds the view
    // to a container.
    return ViewDataBinding.<FragmentVipOldPurchasedDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_vip_old_purchased_dialog, null, false, component);
  }

  public static FragmentVipOldPurchasedDialogBinding bind(@NonNull View view) {
    // Use this form when the view tree already exists and only the typed field lookup is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipOldPurchasedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from this layout; the id tells the base class which binding
    // class to build, and the cast depends on that choice.
    return (FragmentVipOldPurchasedDialogBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_vip_old_purchased_dialog);
  }
}
