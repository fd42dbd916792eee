/*
 * Typed access to the empty-collection footer layout, which exposes no views or variables, only
 * the root view held by the base class. Every inflate and bind overload reaches the library with
 * layout_footer_collection_empty, and those without a component argument add DataBindingUtil's
 * default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFooterCollectionEmptyBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; there are no view fields to store.
   */
  protected LayoutFooterCollectionEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is true the root is also
    // added to root.
    return ViewDataBinding.<LayoutFooterCollectionEmptyBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_collection_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutFooterCollectionEmptyBinding>inflateInternal(inflater, com.welderex.collection.R.layout.layout_footer_collection_empty, null, false, component);
  }

  public static LayoutFooterCollectionEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterCollectionEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from the empty-footer layout.
    return (LayoutFooterCollectionEmptyBinding)bind(component, view, com.welderex.collection.R.layout.layout_footer_collection_empty);
  }
}
