/*
 * Typed binding for the activity_ai_home_demo layout. It exposes no views and no variables, so its
 * only use is to inflate or bind that layout. The short inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which give the layout id to
 * ViewDataBinding.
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

public abstract class ActivityAiHomeDemoBinding extends ViewDataBinding {
  /**
   * With no view fields, only the component, root and field count go to ViewDataBinding.
   */
  protected ActivityAiHomeDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityAiHomeDemoBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_home_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is returned unattached.
    return ViewDataBinding.<ActivityAiHomeDemoBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_home_demo, null, false, component);
  }

  public static ActivityAiHomeDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiHomeDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_ai_home_demo; the result is
    // cast to this type.
    return (ActivityAiHomeDemoBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_home_demo);
  }
}
