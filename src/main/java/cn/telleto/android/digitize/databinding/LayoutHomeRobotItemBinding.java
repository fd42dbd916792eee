/*
 * Typed binding for the robot item layout. It carries one bindable Object, data, whose getter is
 * here and whose setter is left to the subclass. Static factories either inflate the layout or
 * attach to a view that already exists. Every factory passes the layout's resource id to
 * ViewDataBinding.inflateInternal or bind, so the class of the returned object follows from the
 * layout.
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

public abstract class LayoutHomeRobotItemBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mData;

  protected LayoutHomeRobotItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    return mData;
  }

  @NonNull
  public static LayoutHomeRobotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's current default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeRobotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Either way, the binding wraps
    // the layout's own root view, not root.
    return ViewDataBinding.<LayoutHomeRobotItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_robot_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeRobotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent: nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeRobotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout params on the layout's root are not resolved against a
    // container. The caller must add the view later.
    return ViewDataBinding.<LayoutHomeRobotItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_robot_item, null, false, component);
  }

  public static LayoutHomeRobotItemBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, for example one recycled in a list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeRobotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_home_robot_item, because the lookup
    // is keyed by that id.
    return (LayoutHomeRobotItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_robot_item);
  }
}
