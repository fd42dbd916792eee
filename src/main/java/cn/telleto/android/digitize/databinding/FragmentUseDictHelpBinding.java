/*
 * Typed base for the fragment_use_dict_help layout. It exposes five TextViews as public final
 * fields and offers static factories that either inflate the layout or bind a view that was
 * already inflated. Every factory goes through ViewDataBinding, which maps the layout id to the
 * concrete subclass that fills these fields.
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

public abstract class FragmentUseDictHelpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookSearch;

  @NonNull
  public final android.widget.TextView tvCameraSearch;

  @NonNull
  public final android.widget.TextView tvIndexSearch;

  @NonNull
  public final android.widget.TextView tvInputSearch;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected FragmentUseDictHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookSearch,
      android.widget.TextView tvCameraSearch,
      android.widget.TextView tvIndexSearch,
      android.widget.TextView tvInputSearch,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookSearch = tvBookSearch;
    this.tvCameraSearch = tvCameraSearch;
    this.tvIndexSearch = tvIndexSearch;
    this.tvInputSearch = tvInputSearch;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentUseDictHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUseDictHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUseDictHelpBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_use_dict_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUseDictHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUseDictHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree with no parent layout params,
    // so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentUseDictHelpBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_use_dict_help, null, false, component);
  }

  public static FragmentUseDictHelpBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUseDictHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built over view; the cast assumes the view was
    // inflated from this layout.
    return (FragmentUseDictHelpBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_use_dict_help);
  }
}
