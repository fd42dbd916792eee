/*
 * Binds the layout_search_list_header layout without exposing any view or variable, so its use is
 * limited to inflating the layout or attaching to a view that came from it. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and defer to the variants that
 * take one. Those variants pass this layout's resource id to ViewDataBinding.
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

public abstract class LayoutSearchListHeaderBinding extends ViewDataBinding {
  /**
   * Nothing is stored here; the arguments go straight to ViewDataBinding.
   */
  protected LayoutSearchListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<LayoutSearchListHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_search_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchListHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_search_list_header, null, false, component);
  }

  public static LayoutSearchListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class's bind helper, which is typed as ViewDataBinding.
    return (LayoutSearchListHeaderBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_search_list_header);
  }
}
