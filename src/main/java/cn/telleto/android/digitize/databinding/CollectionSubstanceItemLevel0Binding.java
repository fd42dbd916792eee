/*
 * Typed entry point for the collection_substance_item_level_0 layout, which exposes no id-bearing
 * views. The static inflate and bind methods create that layout or attach to a view already built
 * from it. Overloads without a component supply DataBindingUtil's default and defer to deprecated
 * twins that call into ViewDataBinding.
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

public abstract class CollectionSubstanceItemLevel0Binding extends ViewDataBinding {
  /**
   * No view fields are stored; only the local field count passes to the superclass, and the Impl
   * gives 0.
   */
  protected CollectionSubstanceItemLevel0Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CollectionSubstanceItemLevel0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice while supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLevel0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here selects what is inflated, and the result is cast to this type.
    return ViewDataBinding.<CollectionSubstanceItemLevel0Binding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_level_0, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceItemLevel0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLevel0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no layout params taken from a
    // parent.
    return ViewDataBinding.<CollectionSubstanceItemLevel0Binding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_level_0, null, false, component);
  }

  public static CollectionSubstanceItemLevel0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemLevel0Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from this layout id.
    return (CollectionSubstanceItemLevel0Binding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_item_level_0);
  }
}
