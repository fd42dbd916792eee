/*
 * Declares the binding of layout_image_item and exposes its two ImageViews, ivHistoryImage and
 * ivItemCheck, as fields fixed at construction; it declares no variables. Every inflate overload
 * resolves to ViewDataBinding.inflateInternal with R.layout.layout_image_item, and every bind
 * overload to ViewDataBinding.bind with the same id. Both pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class LayoutImageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivHistoryImage;

  @NonNull
  public final android.widget.ImageView ivItemCheck;

  /**
   * Subclasses pass in the two views they found in the inflated layout.
   */
  protected LayoutImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHistoryImage,
      android.widget.ImageView ivItemCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistoryImage = ivHistoryImage;
    this.ivItemCheck = ivItemCheck;
  }

  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<LayoutImageItemBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageItemBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_item, null, false, component);
  }

  public static LayoutImageItemBinding bind(@NonNull View view) {
    // For a view that was already inflated from layout_image_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImageItemBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_item);
  }
}
