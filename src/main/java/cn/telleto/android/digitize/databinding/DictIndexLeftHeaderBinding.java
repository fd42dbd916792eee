/*
 * Exposes the single indexText view of the dict_index_left_header layout and offers static
 * factories that inflate the layout or bind an existing view of it. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, and the runtime
 * returns the concrete binding. The public non-deprecated overloads supply DataBindingUtil's
 * default component.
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

public abstract class DictIndexLeftHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView indexText;

  /**
   * Only the concrete subclass calls this, passing the TextView it found by id.
   */
  protected DictIndexLeftHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView indexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
  }

  @NonNull
  public static DictIndexLeftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexLeftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root. When it is false, root, if not
    // null, only provides layout parameters.
    return ViewDataBinding.<DictIndexLeftHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_left_header, root, attachToRoot, component);
  }

  @NonNull
  public static DictIndexLeftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexLeftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent. The caller is left to attach the root view.
    return ViewDataBinding.<DictIndexLeftHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_left_header, null, false, component);
  }

  public static DictIndexLeftHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictIndexLeftHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime building a binding for dict_index_left_header, the layout id
    // given.
    return (DictIndexLeftHeaderBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dict_index_left_header);
  }
}
