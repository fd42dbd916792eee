/*
 * Holds the tvHeaderKey and tvHeaderParentKey text views of the dict_index_right_header layout and
 * provides static ways to create the binding. The inflate overloads have the runtime inflate the
 * layout through inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Either way the runtime builds the concrete object, using DataBindingUtil's default component
 * unless a deprecated overload passes one in.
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

public abstract class DictIndexRightHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvHeaderKey;

  @NonNull
  public final android.widget.TextView tvHeaderParentKey;

  /**
   * The concrete subclass calls this with both text views already found by id. The parameter order
   * must match the order that subclass passes them in.
   */
  protected DictIndexRightHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvHeaderKey, android.widget.TextView tvHeaderParentKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeaderKey = tvHeaderKey;
    this.tvHeaderParentKey = tvHeaderParentKey;
  }

  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With it false, root, if not null, only
    // supplies layout parameters.
    return ViewDataBinding.<DictIndexRightHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_right_header, root, attachToRoot, component);
  }

  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attach: the returned view has no parent yet.
    return ViewDataBinding.<DictIndexRightHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_right_header, null, false, component);
  }

  public static DictIndexRightHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictIndexRightHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the runtime to return a binding built for dict_index_right_header.
    return (DictIndexRightHeaderBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dict_index_right_header);
  }
}
