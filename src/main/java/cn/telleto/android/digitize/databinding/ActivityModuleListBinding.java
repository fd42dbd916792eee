/*
 * Declares the typed view fields of the module list screen, an included toolbar binding and a
 * RecyclerView, plus static factories that inflate or bind its layout. Each factory without a
 * component argument supplies DataBindingUtil's default component and falls through to a
 * deprecated overload that names the activity_module_list resource. A concrete subclass fills the
 * fields through the protected constructor.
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

public abstract class ActivityModuleListBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass in
   * this package passes 0.
   */
  protected ActivityModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.recycleView = recycleView;
  }

  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_module_list and returns the binding for it, adding the
    // view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityModuleListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_module_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view comes back detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityModuleListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_module_list, null, false, component);
  }

  public static ActivityModuleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModuleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast holds only when the view came from
    // activity_module_list.
    return (ActivityModuleListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_module_list);
  }
}
