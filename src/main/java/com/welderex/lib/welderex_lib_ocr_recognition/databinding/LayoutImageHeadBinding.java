/*
 * Declares the binding of layout_image_head with one bindable variable, title, which may be of any
 * type. LayoutImageHeadBindingImpl implements setTitle: it stores the value in mTitle and turns it
 * into text, while getTitle reads mTitle back. Views come from the static inflate and bind
 * overloads, all tied to R.layout.layout_image_head; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutImageHeadBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mTitle;

  /**
   * No view fields are passed, as the layout exposes no views with ids.
   */
  protected LayoutImageHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable java.lang.Object title);

  @Nullable
  public java.lang.Object getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageHeadBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_head, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returned unattached, with no parent.
    return ViewDataBinding.<LayoutImageHeadBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_head, null, false, component);
  }

  public static LayoutImageHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImageHeadBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_image_head);
  }
}
