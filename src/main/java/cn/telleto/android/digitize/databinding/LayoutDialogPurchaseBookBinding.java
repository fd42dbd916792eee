/*
 * Exposes the six id-bearing views of the book purchase dialog, two buttons, three text views and
 * a close image, and gives static ways to inflate that layout or bind to an existing copy of it.
 * Inflating and binding both reach the data binding runtime with the layout_dialog_purchase_book
 * resource id, and overloads lacking a component use DataBindingUtil.getDefaultComponent(). The
 * fields are final and set once by the protected constructor from views the subclass has already
 * located.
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

public abstract class LayoutDialogPurchaseBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPurchaseBuy;

  @NonNull
  public final android.widget.Button btnPurchaseVip;

  @NonNull
  public final android.widget.TextView tvLimitContent;

  @NonNull
  public final android.widget.TextView tvLimitPrice;

  @NonNull
  public final android.widget.TextView tvLoginTip;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Argument order must match the order in which the subclass passes its casts, buttons first and
   * ivClose last; the assignments below write each argument to its own field, so their different
   * order has no effect.
   */
  protected LayoutDialogPurchaseBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPurchaseBuy,
      android.widget.Button btnPurchaseVip,
      android.widget.TextView tvLimitContent,
      android.widget.TextView tvLimitPrice,
      android.widget.TextView tvLoginTip,
      android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.btnPurchaseBuy = btnPurchaseBuy;
    this.btnPurchaseVip = btnPurchaseVip;
    this.tvLimitContent = tvLimitContent;
    this.tvLimitPrice = tvLimitPrice;
    this.tvLoginTip = tvLoginTip;
  }

  @NonNull
  public static LayoutDialogPurchaseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the three-argument overload forwards here with the default
   * component.
   */
  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseBookBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_book, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPurchaseBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same result as the parented form called with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseBookBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_book, null, false, component);
  }

  public static LayoutDialogPurchaseBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for a view already inflated from layout_dialog_purchase_book and casts it
   * to this type.
   */
  @Deprecated
  public static LayoutDialogPurchaseBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogPurchaseBookBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_book);
  }
}
