/*
 * Exposes the three id-bearing views of the activity_text_compare layout, ivBack, tvEdit and
 * rvCompareList, as final fields set once by the implementation's constructor. The class holds no
 * variable field, so there is no setter or getter beyond the views. The static inflate and bind
 * methods resolve the layout id and return the subclass that ViewDataBinding creates for it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextCompareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCompareList;

  /**
   * Argument order follows the implementation's slots: bindings[1] to ivBack, bindings[2] to
   * tvEdit and bindings[3] to rvCompareList.
   */
  protected ActivityTextCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvEdit,
      androidx.recyclerview.widget.RecyclerView rvCompareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvEdit = tvEdit;
    this.rvCompareList = rvCompareList;
  }

  /**
   * With attachToRoot true the inflated root is added to the parent; the binding, not the parent,
   * is returned either way.
   */
  @NonNull
  public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTextCompareBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_text_compare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null parent and no attaching.
    return ViewDataBinding.<ActivityTextCompareBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_text_compare, null, false, component);
  }

  /**
   * Uses the default component set on DataBindingUtil, which is null unless one was set.
   */
  public static ActivityTextCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextCompareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTextCompareBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_text_compare);
  }
}
