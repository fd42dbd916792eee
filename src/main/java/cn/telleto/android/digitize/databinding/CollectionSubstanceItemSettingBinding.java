package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CollectionSubstanceItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView collectLabelTv;

  @NonNull
  public final android.widget.TextView collectMasterTv;

  protected CollectionSubstanceItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView collectLabelTv,
      android.widget.TextView collectMasterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectLabelTv = collectLabelTv;
    this.collectMasterTv = collectMasterTv;
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_setting, null, false, component);
  }

  public static CollectionSubstanceItemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionSubstanceItemSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_item_setting);
  }
}
