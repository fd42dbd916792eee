package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReviewNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llNotifyTime;

  @NonNull
  public final android.widget.Button slipBtn;

  @NonNull
  public final android.widget.TextView tvNotifyTime;

  protected ActivityReviewNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llNotifyTime,
      android.widget.Button slipBtn,
      android.widget.TextView tvNotifyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotifyTime = llNotifyTime;
    this.slipBtn = slipBtn;
    this.tvNotifyTime = tvNotifyTime;
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_notify_setting, null, false, component);
  }

  public static ActivityReviewNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewNotifySettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_review_notify_setting);
  }
}
