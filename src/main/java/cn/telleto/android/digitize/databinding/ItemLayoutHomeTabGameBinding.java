/*
 * Typed factory for bindings of the item_layout_home_tab_game layout, exposing no view fields. The
 * overloads that take no component use DataBindingUtil's default component and forward to
 * deprecated siblings. Those siblings give the layout resource to ViewDataBinding's
 * inflateInternal or bind, so each path names the layout only once.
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

public abstract class ItemLayoutHomeTabGameBinding extends ViewDataBinding {
  /**
   * The observed-field count comes from the subclass and goes to ViewDataBinding as is.
   */
  protected ItemLayoutHomeTabGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLayoutHomeTabGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutHomeTabGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only if attachToRoot is true; a null root is allowed.
    return ViewDataBinding.<ItemLayoutHomeTabGameBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_home_tab_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutHomeTabGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutHomeTabGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root view is not placed anywhere.
    return ViewDataBinding.<ItemLayoutHomeTabGameBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_home_tab_game, null, false, component);
  }

  public static ItemLayoutHomeTabGameBinding bind(@NonNull View view) {
    // Uses the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutHomeTabGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding's bind returns for item_layout_home_tab_game to this
    // type.
    return (ItemLayoutHomeTabGameBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_layout_home_tab_game);
  }
}
