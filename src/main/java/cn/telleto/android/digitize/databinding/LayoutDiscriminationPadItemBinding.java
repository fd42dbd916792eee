/*
 * Declares the handle for layout_discrimination_pad_item, whose one id-mapped view is ivImage.
 * inflate creates the view tree and bind wraps a view that already exists. In every case
 * ViewDataBinding builds the concrete subclass and hands the image to the constructor.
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

public abstract class LayoutDiscriminationPadItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * The implementation supplies ivImage from its slot 1; _localFieldCount is 0 there.
   */
  protected LayoutDiscriminationPadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static LayoutDiscriminationPadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscriminationPadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_discrimination_pad_item under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutDiscriminationPadItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_discrimination_pad_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiscriminationPadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscriminationPadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The deprecated forms take an explicit component instead of the default one.
    return ViewDataBinding.<LayoutDiscriminationPadItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_discrimination_pad_item, null, false, component);
  }

  public static LayoutDiscriminationPadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscriminationPadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_discrimination_pad_item.
    return (LayoutDiscriminationPadItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_discrimination_pad_item);
  }
}
