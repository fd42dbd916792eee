/*
 * Gives typed access to the nine views of the collection_substance_item_lib_setting layout: three
 * LinearLayout rows, two ImageViews, three TextViews and one plain View. It creates the binding by
 * inflating the layout or by binding a view already inflated from it. Each overload without a
 * component uses DataBindingUtil.getDefaultComponent() and forwards to the overload that has one.
 * ViewDataBinding then builds the implementation, and the implementation assigns every field once,
 * through the constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class CollectionSubstanceItemLibSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectDeleteLl;

  @NonNull
  public final ImageView collectLabelIv;

  @NonNull
  public final LinearLayout collectLabelLl;

  @NonNull
  public final TextView collectLabelTv;

  @NonNull
  public final ImageView collectMasterIv;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View collectMasterLine;

  @NonNull
  public final LinearLayout collectMasterLl;

  @NonNull
  public final TextView collectMasterTv;

  /**
   * Unlike the other fields, its name starts with tv rather than collect.
   */
  @NonNull
  public final TextView tvCollectMoreDelete;

  /**
   * The view parameters come in alphabetical order of field name, which is not the order of the
   * implementation's slots. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public CollectionSubstanceItemLibSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectDeleteLl, ImageView collectLabelIv,
      LinearLayout collectLabelLl, TextView collectLabelTv, ImageView collectMasterIv,
      View collectMasterLine, LinearLayout collectMasterLl, TextView collectMasterTv,
      TextView tvCollectMoreDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectDeleteLl = collectDeleteLl;
    this.collectLabelIv = collectLabelIv;
    this.collectLabelLl = collectLabelLl;
    this.collectLabelTv = collectLabelTv;
    this.collectMasterIv = collectMasterIv;
    this.collectMasterLine = collectMasterLine;
    this.collectMasterLl = collectMasterLl;
    this.collectMasterTv = collectMasterTv;
    this.tvCollectMoreDelete = tvCollectMoreDelete;
  }

  /**
   * attachToRoot true adds the inflated views to root. False uses root only for layout parameters,
   * and null gives none.
   */
  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the component and this layout's id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemLibSettingBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the views stay detached until added somewhere.
   */
  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemLibSettingBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_setting, null, false, component);
  }

  /**
   * Binds a view tree already inflated from collection_substance_item_lib_setting, using the
   * default component.
   */
  public static CollectionSubstanceItemLibSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemLibSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view carries this layout's binding, as chosen by the layout id passed
    // here.
    return (CollectionSubstanceItemLibSettingBinding)bind(component, view, R.layout.collection_substance_item_lib_setting);
  }
}
