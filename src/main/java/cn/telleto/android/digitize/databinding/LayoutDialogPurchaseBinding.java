/*
 * Holds references to the five id-bearing views of the purchase dialog layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with the layout resource id, and the
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The views
 * reach the fields only through the protected constructor, which a concrete subclass calls after
 * finding them, so the fields are fixed once the binding exists.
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

public abstract class LayoutDialogPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView bottomSheet;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.RelativeLayout rlScrollFloat;

  @NonNull
  public final android.widget.TextView tvLimitContent;

  @NonNull
  public final android.widget.TextView tvLoginTip;

  /**
   * The subclass passes views it has already found and cast; _localFieldCount goes to
   * ViewDataBinding unchanged, and the subclass shown passes 0 since this layout observes no
   * fields.
   */
  protected LayoutDialogPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.core.widget.NestedScrollView bottomSheet,
      android.widget.ImageView ivClose,
      android.widget.RelativeLayout rlScrollFloat,
      android.widget.TextView tvLimitContent,
      android.widget.TextView tvLoginTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.ivClose = ivClose;
    this.rlScrollFloat = rlScrollFloat;
    this.tvLimitContent = tvLimitContent;
    this.tvLoginTip = tvLoginTip;
  }

  /**
   * With attachToRoot false the parent only lends layout parameters, so the caller still has to
   * add the returned binding's root view somewhere.
   */
  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, leaving the root view unattached.
   */
  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_dialog_purchase rather than inflating anew, using
   * the default component and casting the result to this type.
   */
  public static LayoutDialogPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogPurchaseBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_purchase);
  }
}
