package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCollectionSortSettingLibLayoutBinding extends ViewDataBinding {
  protected DialogCollectionSortSettingLibLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout, null, false, component);
  }

  public static DialogCollectionSortSettingLibLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionSortSettingLibLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCollectionSortSettingLibLayoutBinding)bind(component, view, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout);
  }
}
