/*
 * Declares the binding type for a result content layout that exposes no named views, with static
 * ways to inflate or bind it. Overloads without a component fill in the default component and
 * forward to deprecated overloads that call inflateInternal or bind with this layout's id, so the
 * same root view is produced by any of these paths.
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

public abstract class LayoutReadingResultContentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout lists no views by id.
   */
  protected LayoutReadingResultContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutReadingResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers only pass the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadingResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casting happens through the generic argument, so the return value is already this binding
    // type.
    return ViewDataBinding.<LayoutReadingResultContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reading_result_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReadingResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadingResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the caller to add the returned root to a layout.
    return ViewDataBinding.<LayoutReadingResultContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reading_result_content, null, false, component);
  }

  public static LayoutReadingResultContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadingResultContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the parent bind to this layout's type.
    return (LayoutReadingResultContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_reading_result_content);
  }
}
