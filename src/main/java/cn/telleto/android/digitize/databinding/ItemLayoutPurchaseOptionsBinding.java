/*
 * Gives typed access to the views of the purchase-option item layout, one final field per view
 * with an id, plus static ways to obtain it. The bind overloads wrap a view that is already
 * inflated, while the inflate overloads inflate item_layout_purchase_options first. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * which does the work. ItemLayoutPurchaseOptionsBindingImpl is the concrete subclass that fills
 * the fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ItemLayoutPurchaseOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPurchaseSubscriptLeft;

  @NonNull
  public final ImageView ivPurchaseSubscriptRight;

  @NonNull
  public final LinearLayout llPricesContent;

  /**
   * Holds the layout's root view; the subclass passes slot 0 of its mapped views here.
   */
  @NonNull
  public final RelativeLayout rlOptionRoot;

  @NonNull
  public final ConstraintLayout rlPurchaseView;

  @NonNull
  public final TextView tvPurchaseName;

  @NonNull
  public final TextView tvPurchaseOriginalPrice;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvPurchasePriceInfo;

  @NonNull
  public final TextView tvPurchasePriceUnitLeft;

  @NonNull
  public final TextView tvPurchasePriceUnitRight;

  @NonNull
  public final TextView tvPurchaseSubscriptLeft;

  @NonNull
  public final TextView tvPurchaseSubscriptRight;

  @NonNull
  public final View viewCenter;

  /**
   * Views are stored in the order received, so a subclass must pass them in this parameter order,
   * not in their layout order. _localFieldCount goes to ViewDataBinding, and the subclass in this
   * document passes zero.
   */
  public ItemLayoutPurchaseOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPurchaseSubscriptLeft, ImageView ivPurchaseSubscriptRight,
      LinearLayout llPricesContent, RelativeLayout rlOptionRoot, ConstraintLayout rlPurchaseView,
      TextView tvPurchaseName, TextView tvPurchaseOriginalPrice, TextView tvPurchasePrice,
      TextView tvPurchasePriceInfo, TextView tvPurchasePriceUnitLeft,
      TextView tvPurchasePriceUnitRight, TextView tvPurchaseSubscriptLeft,
      TextView tvPurchaseSubscriptRight, View viewCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPurchaseSubscriptLeft = ivPurchaseSubscriptLeft;
    this.ivPurchaseSubscriptRight = ivPurchaseSubscriptRight;
    this.llPricesContent = llPricesContent;
    this.rlOptionRoot = rlOptionRoot;
    this.rlPurchaseView = rlPurchaseView;
    this.tvPurchaseName = tvPurchaseName;
    this.tvPurchaseOriginalPrice = tvPurchaseOriginalPrice;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchasePriceInfo = tvPurchasePriceInfo;
    this.tvPurchasePriceUnitLeft = tvPurchasePriceUnitLeft;
    this.tvPurchasePriceUnitRight = tvPurchasePriceUnitRight;
    this.tvPurchaseSubscriptLeft = tvPurchaseSubscriptLeft;
    this.tvPurchaseSubscriptRight = tvPurchaseSubscriptRight;
    this.viewCenter = viewCenter;
  }

  /**
   * Wraps a view that already holds this layout, using whatever default component DataBindingUtil
   * holds, which may be null.
   */
  public static ItemLayoutPurchaseOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutPurchaseOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the data binding library creates for the view, and
    // the result is cast to this type.
    return (ItemLayoutPurchaseOptionsBinding)bind(component, view, R.layout.item_layout_purchase_options);
  }

  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes get no
    // parent LayoutParams, and the caller must add getRoot() to a container itself.
    return (ItemLayoutPurchaseOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_purchase_options, null, false, component);
  }

  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies LayoutParams for the inflated root view; with attachToRoot true the
    // view is also added to root.
    return (ItemLayoutPurchaseOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_purchase_options, root, attachToRoot, component);
  }
}
