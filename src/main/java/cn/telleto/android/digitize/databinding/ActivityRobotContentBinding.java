/*
 * Gives typed access to the views of the activity_robot_content layout: a ViewPager, a
 * SlidingTabLayout and the binding of an included toolbar layout. There are two ways to get an
 * instance. The inflate overloads create the layout, and bind wraps a view that already exists.
 * Both pass the layout id to the data binding library, which builds the concrete subclass and
 * fills these fields through the protected constructor.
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

public abstract class ActivityRobotContentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout stlTab;

  /**
   * Each field is final and set only here, so the view references stay fixed for the binding's
   * lifetime. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityRobotContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout stlTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.stlTab = stlTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRobotContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through the library, not a plain LayoutInflater, is what creates the binding
    // object and attaches it to the new root.
    return ViewDataBinding.<ActivityRobotContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_robot_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRobotContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and its XML layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ActivityRobotContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_robot_content, null, false, component);
  }

  public static ActivityRobotContentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_robot_content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRobotContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast relies on that
    // id resolving to this type.
    return (ActivityRobotContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_robot_content);
  }
}
