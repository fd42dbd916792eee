/*
 * Keeps typed references to the nine views of the layout_dialog_pay_selector layout: four option
 * rows, a close ImageView and four dividers. It offers static factories to inflate that layout or
 * attach to an inflated tree. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking versions, which pass the layout id
 * to ViewDataBinding.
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

public abstract class LayoutDialogPaySelectorBinding extends ViewDataBinding {
  /**
   * aliPay, hwPay and wxPay are typed only as View, while qrPay is a TextView, so only qrPay
   * offers text methods without a cast.
   */
  @NonNull
  public final android.view.View aliPay;

  @NonNull
  public final android.view.View hwPay;

  @NonNull
  public final android.widget.TextView qrPay;

  @NonNull
  public final android.view.View wxPay;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * The four dividers are plain Views, one per option; their visibility is managed outside this
   * class.
   */
  @NonNull
  public final android.view.View aliDivider;

  @NonNull
  public final android.view.View hwDivider;

  @NonNull
  public final android.view.View qrDivider;

  @NonNull
  public final android.view.View wxDivider;

  /**
   * Parameters follow the slot order of the subclass's bindings array. The assignments below start
   * with ivClose, which makes no difference because each goes to its own final field.
   */
  protected LayoutDialogPaySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View aliPay,
      android.view.View hwPay,
      android.widget.TextView qrPay,
      android.view.View wxPay,
      android.widget.ImageView ivClose,
      android.view.View aliDivider,
      android.view.View hwDivider,
      android.view.View qrDivider,
      android.view.View wxDivider) {
    // The superclass constructor must run before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.aliPay = aliPay;
    this.hwPay = hwPay;
    this.qrPay = qrPay;
    this.wxPay = wxPay;
    this.aliDivider = aliDivider;
    this.hwDivider = hwDivider;
    this.qrDivider = qrDivider;
    this.wxDivider = wxDivider;
  }

  @NonNull
  public static LayoutDialogPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_pay_selector through DataBindingUtil; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<LayoutDialogPaySelectorBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_pay_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree with no parent layout params.
    return ViewDataBinding.<LayoutDialogPaySelectorBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_pay_selector, null, false, component);
  }

  public static LayoutDialogPaySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogPaySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from layout_dialog_pay_selector; the result is cast to
    // this type.
    return (LayoutDialogPaySelectorBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_pay_selector);
  }
}
