/*
 * Declares the handle for layout_discrimination_item, whose one id-mapped view is
 * imageBianxiCover. The inflate methods build the layout and the bind methods wrap an existing
 * view of it. In every case ViewDataBinding constructs the concrete subclass.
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

public abstract class LayoutDiscriminationItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageBianxiCover;

  /**
   * The single view is passed in by the implementation from its slot 1.
   */
  protected LayoutDiscriminationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageBianxiCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBianxiCover = imageBianxiCover;
  }

  @NonNull
  public static LayoutDiscriminationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscriminationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDiscriminationItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_discrimination_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiscriminationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout params from the XML are not applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscriminationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The deprecated overloads take the component explicitly instead of using the default.
    return ViewDataBinding.<LayoutDiscriminationItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_discrimination_item, null, false, component);
  }

  public static LayoutDiscriminationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscriminationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_discrimination_item.
    return (LayoutDiscriminationItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_discrimination_item);
  }
}
