/*
 * Exposes the views of activity_layout_suspend: two SwitchCompat toggles and the nested binding of
 * an included toolbar layout. No bindable variables are declared. Every static factory passes the
 * layout resource to ViewDataBinding, which returns the binding, either by inflating new views or
 * by binding views that already exist.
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

public abstract class ActivityLayoutSuspendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scOverappCopySwitch;

  /**
   * Nested binding of the included toolbar layout. The toolbar's own views are reached through it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scOverappStatusSwitch;

  /**
   * The two switches come before the include here, while the fields list the include second, so
   * callers must follow this parameter order.
   */
  protected ActivityLayoutSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat scOverappCopySwitch,
      androidx.appcompat.widget.SwitchCompat scOverappStatusSwitch,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scOverappCopySwitch = scOverappCopySwitch;
    this.scOverappStatusSwitch = scOverappStatusSwitch;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether root receives the new
   * view.
   */
  @NonNull
  public static ActivityLayoutSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutSuspendBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_layout_suspend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned view.
   */
  @Deprecated
  @NonNull
  public static ActivityLayoutSuspendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutSuspendBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_layout_suspend, null, false, component);
  }

  public static ActivityLayoutSuspendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from activity_layout_suspend for the cast below to hold.
   */
  @Deprecated
  public static ActivityLayoutSuspendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLayoutSuspendBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_layout_suspend);
  }
}
