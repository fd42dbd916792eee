/*
 * Abstract binding for dialog_collection_sort_setting_lib_layout. It exposes eight TextViews
 * (seven sort choices and a cancel button) and one plain View as public final fields. A subclass
 * supplies the views through the protected constructor in parameter order. The static inflate and
 * bind overloads reach the layout by its id, and the short forms fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated ones.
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

public abstract class DialogCollectionSortSettingLibLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView sortByMaster;

  @NonNull
  public final android.widget.TextView sortByUnmaster;

  @NonNull
  public final android.widget.TextView sortByPinyinAToZ;

  @NonNull
  public final android.widget.TextView sortByPinyinZToA;

  @NonNull
  public final android.widget.TextView sortByTimeDistant;

  @NonNull
  public final android.widget.TextView sortByTimeNear;

  @NonNull
  public final android.widget.TextView sortByRandom;

  @NonNull
  public final android.widget.TextView cancelBtn;

  /**
   * This is the only field that is not a TextView. It is declared last but assigned first in the
   * constructor, which has no effect because each final field is set exactly once.
   */
  @NonNull
  public final android.view.View sortByMasterLine;

  /**
   * A subclass must match this parameter order, from sortByMaster through cancelBtn and then
   * sortByMasterLine; field declaration order and assignment order do not matter.
   */
  protected DialogCollectionSortSettingLibLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView sortByMaster,
      android.widget.TextView sortByUnmaster,
      android.widget.TextView sortByPinyinAToZ,
      android.widget.TextView sortByPinyinZToA,
      android.widget.TextView sortByTimeDistant,
      android.widget.TextView sortByTimeNear,
      android.widget.TextView sortByRandom,
      android.widget.TextView cancelBtn,
      android.view.View sortByMasterLine) {
    // The parent constructor runs first, and each final field is then assigned from its matching
    // parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.sortByMasterLine = sortByMasterLine;
    this.sortByMaster = sortByMaster;
    this.sortByUnmaster = sortByUnmaster;
    this.sortByPinyinAToZ = sortByPinyinAToZ;
    this.sortByPinyinZToA = sortByPinyinZToA;
    this.sortByTimeDistant = sortByTimeDistant;
    this.sortByTimeNear = sortByTimeNear;
    this.sortByRandom = sortByRandom;
    this.cancelBtn = cancelBtn;
  }

  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, which may itself be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag are passed to inflateInternal unchanged.
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // It inflates with no parent and attachToRoot false, so the caller must attach the returned
    // root.
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout, null, false, component);
  }

  public static DialogCollectionSortSettingLibLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionSortSettingLibLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The existing view tree is reused rather than inflating a new one.
    return (DialogCollectionSortSettingLibLayoutBinding)bind(component, view, com.welderex.collection.R.layout.dialog_collection_sort_setting_lib_layout);
  }
}
