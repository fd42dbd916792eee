/*
 * Holds references to the close icon, two buttons and title of the dialog_market_support_layout
 * layout. It offers static factories to inflate that layout or to bind to an existing inflated
 * copy. Every factory forwards that resource id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the concrete subclass supplies the views through the protected
 * constructor. Callers set listeners and text on the fields directly.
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

public abstract class DialogMarketSupportLayoutBinding extends ViewDataBinding {
  /**
   * The close icon, cancel and confirm buttons and title are each assigned once in the
   * constructor.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.Button marketSupportCancelBtn;

  @NonNull
  public final android.widget.Button marketSupportSureBtn;

  @NonNull
  public final android.widget.TextView marketSupportTitle;

  /**
   * The subclass must pass views in this order: icon, cancel button, confirm button, title.
   */
  protected DialogMarketSupportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.Button marketSupportCancelBtn,
      android.widget.Button marketSupportSureBtn,
      android.widget.TextView marketSupportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.marketSupportCancelBtn = marketSupportCancelBtn;
    this.marketSupportSureBtn = marketSupportSureBtn;
    this.marketSupportTitle = marketSupportTitle;
  }

  /**
   * Default-component form; root is a parent only when attachToRoot is true.
   */
  @NonNull
  public static DialogMarketSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMarketSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMarketSupportLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_market_support_layout, root, attachToRoot, component);
  }

  /**
   * Inflates unattached with no parent, for the caller to place.
   */
  @NonNull
  public static DialogMarketSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMarketSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMarketSupportLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_market_support_layout, null, false, component);
  }

  /**
   * Wraps an existing view with the default component rather than inflating.
   */
  public static DialogMarketSupportLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMarketSupportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from dialog_market_support_layout.
    return (DialogMarketSupportLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_market_support_layout);
  }
}
