package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCollectionShowSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView defineToggle;

  @NonNull
  public final android.widget.ImageView fantiToggle;

  @NonNull
  public final android.widget.ImageView pinyinToggle;

  @NonNull
  public final android.widget.ImageView ziciToggle;

  protected DialogCollectionShowSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView defineToggle,
      android.widget.ImageView fantiToggle,
      android.widget.ImageView pinyinToggle,
      android.widget.ImageView ziciToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defineToggle = defineToggle;
    this.fantiToggle = fantiToggle;
    this.pinyinToggle = pinyinToggle;
    this.ziciToggle = ziciToggle;
  }

  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout, null, false, component);
  }

  public static DialogCollectionShowSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionShowSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCollectionShowSettingLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout);
  }
}
