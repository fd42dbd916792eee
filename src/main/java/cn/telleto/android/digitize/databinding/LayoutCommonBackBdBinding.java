/*
 * Abstract binding for layout_common_back_bd that exposes the layout's one ImageView as ivBack.
 * Static factories inflate the layout or attach to an existing view of it. With no variables, the
 * binding only gives typed access to that view.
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

public abstract class LayoutCommonBackBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The concrete subclass passes the image view from slot 1 of its mapped array, and it is stored
   * as is.
   */
  protected LayoutCommonBackBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  /**
   * Delegates with DataBindingUtil's default component; root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutCommonBackBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonBackBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonBackBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_common_back_bd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply.
   */
  @NonNull
  public static LayoutCommonBackBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonBackBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonBackBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_common_back_bd, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static LayoutCommonBackBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonBackBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonBackBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_common_back_bd);
  }
}
