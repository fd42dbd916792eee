/*
 * Declares the binding type for fragment_home_column_layout. It exposes the layout's one
 * RecyclerView, and its static inflate and bind methods create a binding for that layout or attach
 * one to an existing view; it has no bindable variables.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeColumnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHomeColumn;

  /**
   * Stores the RecyclerView the implementation mapped; the int is the count of observed fields,
   * passed on to ViewDataBinding.
   */
  public FragmentHomeColumnLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHomeColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHomeColumn = rvHomeColumn;
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent's layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, root, attachToRoot, component);
  }

  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast assumes it was inflated from
    // fragment_home_column_layout.
    return (FragmentHomeColumnLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_column_layout);
  }

  @Deprecated
  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeColumnLayoutBinding)bind(component, view, R.layout.fragment_home_column_layout);
  }
}
