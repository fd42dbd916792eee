/*
 * Typed access to the two identified views of activity_index_v5, a back image and a custom segment
 * tab layout, with no bindable variables. The static inflate and bind methods differ only in
 * whether a parent, an attach flag and a binding component are given. All of them hand the layout
 * resource to ViewDataBinding, which returns the binding.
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

public abstract class ActivityIndexV5Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout tabIndexTitles;

  /**
   * Stores the resolved views in final fields. _localFieldCount is passed straight to the base
   * class.
   */
  protected ActivityIndexV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout tabIndexTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabIndexTitles = tabIndexTitles;
  }

  /**
   * Inflates under root with DataBindingUtil's default component. The view joins root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIndexV5Binding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_index_v5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndexV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes no parent and never attaches, and uses the component the caller supplies.
   */
  @Deprecated
  @NonNull
  public static ActivityIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIndexV5Binding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_index_v5, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_index_v5, using the default component.
   */
  public static ActivityIndexV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndexV5Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIndexV5Binding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_index_v5);
  }
}
