/*
 * Typed access to the tablet collection-detail layout, whose only exposed member is the included
 * toolbar's binding. Every inflate and bind overload funnels into the library call with this
 * layout's resource id. The overloads without a component argument supply DataBindingUtil's
 * default component, while the deprecated ones pass the caller's component through as an Object.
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

public abstract class FragmentTabletCollectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  protected FragmentTabletCollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout params, and the view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabletCollectionDetailBinding>inflateInternal(inflater, com.welderex.collection.R.layout.fragment_tablet_collection_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabletCollectionDetailBinding>inflateInternal(inflater, com.welderex.collection.R.layout.fragment_tablet_collection_detail, null, false, component);
  }

  public static FragmentTabletCollectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabletCollectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast expects a view
    // from fragment_tablet_collection_detail.
    return (FragmentTabletCollectionDetailBinding)bind(component, view, com.welderex.collection.R.layout.fragment_tablet_collection_detail);
  }
}
