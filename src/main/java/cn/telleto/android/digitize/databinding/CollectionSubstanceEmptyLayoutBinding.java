/*
 * Exposes the single image view of the empty-collection layout and offers static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to its deprecated twin.
 * That twin does the real work through ViewDataBinding.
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

public abstract class CollectionSubstanceEmptyLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers can hold it for the binding's
   * lifetime.
   */
  @NonNull
  public final android.widget.ImageView newWordEmpty;

  protected CollectionSubstanceEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView newWordEmpty) {
    // The local field count goes to the superclass, which tracks that many observable fields; the
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.newWordEmpty = newWordEmpty;
  }

  @NonNull
  public static CollectionSubstanceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides which layout is inflated and bound, and the result is cast
    // to this type.
    return ViewDataBinding.<CollectionSubstanceEmptyLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached and gets
    // no layout params from a parent.
    return ViewDataBinding.<CollectionSubstanceEmptyLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_empty_layout, null, false, component);
  }

  public static CollectionSubstanceEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id; a view from another layout would
    // not yield this type.
    return (CollectionSubstanceEmptyLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_empty_layout);
  }
}
