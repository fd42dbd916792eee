/*
 * Declares the binding for the activity_toolbar_content layout, a holder that exposes the included
 * toolbar's own binding and builds or attaches itself through static factories. The inflate and
 * bind overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated variants. Those variants hand this layout's ID to ViewDataBinding,
 * either to inflate a new tree or to wrap a view that already exists.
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

public abstract class ActivityToolbarContentBinding extends ViewDataBinding {
  /**
   * Child binding for the toolbar include; the subclass supplies it at construction and, being
   * final, it is never replaced afterwards.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  protected ActivityToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivityToolbarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root is used only to build layout parameters, and the inflated
    // view is not added to it.
    return ViewDataBinding.<ActivityToolbarContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_toolbar_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolbarContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_toolbar_content, null, false, component);
  }

  public static ActivityToolbarContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolbarContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_toolbar_content, whose layout ID is passed
    // so the matching binding class is chosen.
    return (ActivityToolbarContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_toolbar_content);
  }
}
