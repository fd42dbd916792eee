/*
 * Exposes the font size settings screen's included toolbar binding and its settings RecyclerView,
 * and provides static factories for the binding. Inflation goes through activity_font_size_layout,
 * while bind wraps a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class ActivityFontSizeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final RecyclerView rcFontSizeSetting;

  /**
   * The toolbar is held as its own LayoutToolbarBdBinding rather than as a view, so its views and
   * bindings are reached through that object.
   */
  public ActivityFontSizeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBdBinding includeToolbarLayout,
      RecyclerView rcFontSizeSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.rcFontSizeSetting = rcFontSizeSetting;
  }

  @NonNull
  public static ActivityFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFontSizeLayoutBinding>inflateInternal(inflater, R.layout.activity_font_size_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFontSizeLayoutBinding>inflateInternal(inflater, R.layout.activity_font_size_layout, null, false, component);
  }

  public static ActivityFontSizeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontSizeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the view's layout, so it is cast to this type.
    return (ActivityFontSizeLayoutBinding)bind(component, view, R.layout.activity_font_size_layout);
  }
}
