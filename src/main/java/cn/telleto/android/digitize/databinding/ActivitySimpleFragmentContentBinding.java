/*
 * Holds the one reference that activity_simple_fragment_content exposes: toolbarInclude, the
 * binding of an included toolbar layout. The inflate overloads create the layout and bind wraps an
 * existing view. The library chooses the concrete subclass from the layout id, and that subclass
 * passes the toolbar binding into the protected constructor.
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

public abstract class ActivitySimpleFragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding toolbarInclude;

  /**
   * toolbarInclude is a nested binding, so the toolbar's own views are reached through its fields.
   */
  protected ActivitySimpleFragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public static ActivitySimpleFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleFragmentContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_simple_fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimpleFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root stays detached, and its XML layout
    // parameters are not applied.
    return ViewDataBinding.<ActivitySimpleFragmentContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_simple_fragment_content, null, false, component);
  }

  public static ActivitySimpleFragmentContentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_simple_fragment_content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleFragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivitySimpleFragmentContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_simple_fragment_content);
  }
}
