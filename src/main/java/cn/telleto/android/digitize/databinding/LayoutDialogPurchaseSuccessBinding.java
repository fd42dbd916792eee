/*
 * Gives typed access to the six id-bearing views of the purchase success dialog: a commit button,
 * a RecyclerView and four text views. Static factories inflate layout_dialog_purchase_success
 * through ViewDataBinding.inflateInternal or attach to an existing view through bind, and each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the explicit one.
 * The concrete subclass locates and casts the views and hands them to the protected constructor,
 * which fixes them in final fields.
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

public abstract class LayoutDialogPurchaseSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCommit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView tvAccountStatus;

  @NonNull
  public final android.widget.TextView tvBindInfo;

  @NonNull
  public final android.widget.TextView tvBindNextTime;

  @NonNull
  public final android.widget.TextView tvDialogTitle;

  /**
   * Stores the views in final fields; _bindingComponent, _root and _localFieldCount go unchanged
   * to ViewDataBinding, which manages the root and any observed fields.
   */
  protected LayoutDialogPurchaseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCommit,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.TextView tvAccountStatus,
      android.widget.TextView tvBindInfo,
      android.widget.TextView tvBindNextTime,
      android.widget.TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.recycleView = recycleView;
    this.tvAccountStatus = tvAccountStatus;
    this.tvBindInfo = tvBindInfo;
    this.tvBindNextTime = tvBindNextTime;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Inflates under root with the default component; when attachToRoot is true the inflated view is
   * also added to root.
   */
  @NonNull
  public static LayoutDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseSuccessBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_success, root, attachToRoot, component);
  }

  /**
   * A detached inflation: no parent and attachToRoot false.
   */
  @NonNull
  public static LayoutDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPurchaseSuccessBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_success, null, false, component);
  }

  /**
   * Reuses a view already inflated from layout_dialog_purchase_success instead of creating one;
   * the result is cast to this type.
   */
  public static LayoutDialogPurchaseSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogPurchaseSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogPurchaseSuccessBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_purchase_success);
  }
}
