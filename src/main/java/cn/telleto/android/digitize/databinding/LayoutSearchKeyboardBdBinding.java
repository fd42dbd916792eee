/*
 * Exposes the layout_search_keyboard_bd layout as a binding type with no view fields and no
 * variables, so it serves only to inflate that layout or to attach to a view made from it. Each
 * inflate and bind overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * calls ViewDataBinding with this layout's resource id.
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

public abstract class LayoutSearchKeyboardBdBinding extends ViewDataBinding {
  /**
   * Only passes its arguments on to ViewDataBinding. With no fields to set, subclasses hold all
   * the binding logic.
   */
  protected LayoutSearchKeyboardBdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchKeyboardBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchKeyboardBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<LayoutSearchKeyboardBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_search_keyboard_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchKeyboardBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchKeyboardBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchKeyboardBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_search_keyboard_bd, null, false, component);
  }

  public static LayoutSearchKeyboardBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchKeyboardBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-type result of ViewDataBinding's bind helper to this class.
    return (LayoutSearchKeyboardBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_search_keyboard_bd);
  }
}
