/*
 * Typed inflate and bind entry points for the item_layout_home_tab_lesson layout, with no view
 * fields exposed. Overloads without a component fetch DataBindingUtil's default component and
 * forward to deprecated variants, which call ViewDataBinding's inflateInternal or bind with this
 * layout's resource id.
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

public abstract class ItemLayoutHomeTabLessonBinding extends ViewDataBinding {
  /**
   * Hands the subclass's observed-field count to ViewDataBinding without change.
   */
  protected ItemLayoutHomeTabLessonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLayoutHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; root may be null.
    return ViewDataBinding.<ItemLayoutHomeTabLessonBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_home_tab_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and never attached; the caller places the view.
    return ViewDataBinding.<ItemLayoutHomeTabLessonBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_home_tab_lesson, null, false, component);
  }

  public static ItemLayoutHomeTabLessonBinding bind(@NonNull View view) {
    // Supplies the default component and forwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutHomeTabLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for item_layout_home_tab_lesson to this type.
    return (ItemLayoutHomeTabLessonBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_layout_home_tab_lesson);
  }
}
