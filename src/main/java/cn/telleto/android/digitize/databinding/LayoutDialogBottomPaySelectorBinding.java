/*
 * Typed holder for a bottom selector layout with three plain View fields named alipay, qrpay and
 * wxpay and a close ImageView, plus static factories that inflate the layout or bind to an
 * existing root. Every factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout_dialog_bottom_pay_selector id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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

public abstract class LayoutDialogBottomPaySelectorBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View methods such as visibility and click handling are reachable
   * without a cast.
   */
  @NonNull
  public final android.view.View alipay;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.view.View qrpay;

  @NonNull
  public final android.view.View wxpay;

  /**
   * Three parameters share the View type, so the compiler cannot catch them passed in the wrong
   * order; the subclass must keep alipay, qrpay and wxpay in their own slots.
   */
  protected LayoutDialogBottomPaySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View alipay,
      android.widget.ImageView ivClose,
      android.view.View qrpay,
      android.view.View wxpay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipay = alipay;
    this.ivClose = ivClose;
    this.qrpay = qrpay;
    this.wxpay = wxpay;
  }

  /**
   * Fills in the default component and forwards; attachToRoot decides whether the view is added to
   * root or only takes its layout params.
   */
  @NonNull
  public static LayoutDialogBottomPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogBottomPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogBottomPaySelectorBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_bottom_pay_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogBottomPaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogBottomPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false produce a detached root with no parent layout params.
    return ViewDataBinding.<LayoutDialogBottomPaySelectorBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_bottom_pay_selector, null, false, component);
  }

  public static LayoutDialogBottomPaySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogBottomPaySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library resolves for this layout id, so the view is expected to be this
    // layout's root.
    return (LayoutDialogBottomPaySelectorBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_bottom_pay_selector);
  }
}
