/*
 * Abstract data-binding class for the draggable title layout: it holds the layout's handle image
 * and text views and offers static factories that produce the binding. The bind overloads wrap a
 * view that already exists, and the inflate overloads create the layout from scratch. The short
 * forms pass DataBindingUtil's default component to the deprecated forms, which take a component
 * explicitly. Those forms call the base class's bind or inflateInternal with this layout's id and
 * cast the result.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutWebSettingDragableTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView text;

  /**
   * Receives the views already found by the concrete subclass and passes _localFieldCount to
   * ViewDataBinding unchanged.
   */
  public LayoutWebSettingDragableTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView handle, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handle = handle;
    this.text = text;
  }

  public static LayoutWebSettingDragableTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebSettingDragableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebSettingDragableTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, so the library returns this
    // binding type for it.
    return (LayoutWebSettingDragableTitleBinding)bind(component, view, R.layout.layout_web_setting_dragable_title);
  }

  @NonNull
  @Deprecated
  public static LayoutWebSettingDragableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return (LayoutWebSettingDragableTitleBinding)inflateInternal(inflater, R.layout.layout_web_setting_dragable_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebSettingDragableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebSettingDragableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view has no parent layout parameters and
    // is not attached anywhere.
    return (LayoutWebSettingDragableTitleBinding)inflateInternal(inflater, R.layout.layout_web_setting_dragable_title, null, false, component);
  }
}
