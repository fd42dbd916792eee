/*
 * Binds the collection_substance_lib_empty_layout, exposing its single ImageView as newWordEmpty.
 * The binding is created by inflating the layout or by binding an existing view from it. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() on, and
 * ViewDataBinding creates the implementation that fills the field through the constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class CollectionSubstanceLibEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newWordEmpty;

  /**
   * Stores the one view given. _localFieldCount goes to ViewDataBinding as is.
   */
  public CollectionSubstanceLibEmptyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView newWordEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newWordEmpty = newWordEmpty;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. A null root gives no parent
   * layout parameters.
   */
  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the component and this layout's id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceLibEmptyLayoutBinding>inflateInternal(inflater, R.layout.collection_substance_lib_empty_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent container.
   */
  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceLibEmptyLayoutBinding>inflateInternal(inflater, R.layout.collection_substance_lib_empty_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from collection_substance_lib_empty_layout.
   */
  public static CollectionSubstanceLibEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceLibEmptyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view matching the layout id given here.
    return (CollectionSubstanceLibEmptyLayoutBinding)bind(component, view, R.layout.collection_substance_lib_empty_layout);
  }
}
