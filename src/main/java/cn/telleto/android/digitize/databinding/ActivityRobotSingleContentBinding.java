/*
 * Holds the one reference that activity_robot_single_content exposes: the binding of its included
 * toolbar layout. The static inflate and bind overloads hand the layout id to the data binding
 * library. The library creates the concrete subclass, which passes the toolbar binding into the
 * protected constructor.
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

public abstract class ActivityRobotSingleContentBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding includeToolbarLayout;

  protected ActivityRobotSingleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding includeToolbarLayout) {
    // includeToolbarLayout is a nested binding, not a view, so the toolbar's own views are reached
    // through its fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivityRobotSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRobotSingleContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_robot_single_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false. The root is created detached, and its XML layout parameters
    // are not applied against any container.
    return ViewDataBinding.<ActivityRobotSingleContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_robot_single_content, null, false, component);
  }

  public static ActivityRobotSingleContentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_robot_single_content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotSingleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the cast assumes the view came from
    // this layout.
    return (ActivityRobotSingleContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_robot_single_content);
  }
}
