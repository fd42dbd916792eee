/*
 * Gives typed access to the two text views of the dict_index_left_body layout, through static
 * factories that either inflate that layout or attach to a view already built from it. Each
 * inflate and bind overload passes the layout resource to ViewDataBinding's inflateInternal or
 * bind, so the data binding runtime picks and builds the concrete object. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

public abstract class DictIndexLeftBodyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLeftBody;

  @NonNull
  public final android.widget.TextView tvLeftDef;

  /**
   * Called by the concrete subclass, which passes text views it has already found in the inflated
   * tree. The fields are final, so they point at the same views for as long as the binding lives.
   */
  protected DictIndexLeftBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLeftBody,
      android.widget.TextView tvLeftDef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeftBody = tvLeftBody;
    this.tvLeftDef = tvLeftDef;
  }

  @NonNull
  public static DictIndexLeftBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexLeftBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root, if
    // not null, only supplies layout parameters.
    return ViewDataBinding.<DictIndexLeftBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_left_body, root, attachToRoot, component);
  }

  @NonNull
  public static DictIndexLeftBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DictIndexLeftBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned binding's root view to a
    // container.
    return ViewDataBinding.<DictIndexLeftBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dict_index_left_body, null, false, component);
  }

  public static DictIndexLeftBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DictIndexLeftBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding made for dict_index_left_body, the layout id
    // passed here.
    return (DictIndexLeftBodyBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dict_index_left_body);
  }
}
