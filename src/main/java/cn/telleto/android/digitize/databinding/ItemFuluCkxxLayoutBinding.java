/*
 * Binding base for the item_fulu_ckxx_layout layout. It exposes two AppCompatTextViews, tvSymbol
 * and tvVariant, and holds one bindable variable, mInfo, of type FuluCkxxInfo. The concrete
 * subclass passes the two views in through the constructor and implements setInfo. getInfo returns
 * whatever setInfo last stored. The inflate and bind factories follow the usual shape: the short
 * forms add DataBindingUtil.getDefaultComponent(), and all of them reach ViewDataBinding with
 * R.layout.item_fulu_ckxx_layout.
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

public abstract class ItemFuluCkxxLayoutBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's bindings[1] and never reassigned.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVariant;

  /**
   * Written only through setInfo. Before the first call it is null, so getInfo returns null.
   */
  @Bindable
  protected cn.telleto.android.digitize.pojo.FuluCkxxInfo mInfo;

  /**
   * The order tvSymbol then tvVariant must match the subclass's bindings[1] then bindings[2]. Both
   * are the same type, so swapping them would compile.
   */
  protected ItemFuluCkxxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvSymbol,
      androidx.appcompat.widget.AppCompatTextView tvVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSymbol = tvSymbol;
    this.tvVariant = tvVariant;
  }

  /**
   * The subclass stores the value and announces BR.info. Null is accepted.
   */
  public abstract void setInfo(@Nullable cn.telleto.android.digitize.pojo.FuluCkxxInfo info);

  @Nullable
  public cn.telleto.android.digitize.pojo.FuluCkxxInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_fulu_ckxx_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_fulu_ckxx_layout, null, false, component);
  }

  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluCkxxLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_fulu_ckxx_layout);
  }
}
