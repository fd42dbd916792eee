/*
 * Declares the binding for the layout_loading_bd layout. It exposes the root LinearLayout and the
 * TextView inside it, and declares no bindable variables. The static inflate and bind factories
 * pass this layout's resource id to ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutLoadingBdBinding extends ViewDataBinding {
  /**
   * Root view of the layout, taken from slot 0 of the binding array in the subclass.
   */
  @NonNull
  public final LinearLayout llLoading;

  /**
   * Text view that the subclass finds by its id, not through a binding tag.
   */
  @NonNull
  public final TextView tvLoading;

  /**
   * Stores the two views that the subclass has already resolved.
   */
  public LayoutLoadingBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.tvLoading = tvLoading;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutLoadingBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBdBinding>inflateInternal(inflater, R.layout.layout_loading_bd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the root view.
   */
  @NonNull
  public static LayoutLoadingBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBdBinding>inflateInternal(inflater, R.layout.layout_loading_bd, null, false, component);
  }

  /**
   * Wraps an existing view tree that was inflated from layout_loading_bd.
   */
  public static LayoutLoadingBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoadingBdBinding)bind(component, view, R.layout.layout_loading_bd);
  }
}
