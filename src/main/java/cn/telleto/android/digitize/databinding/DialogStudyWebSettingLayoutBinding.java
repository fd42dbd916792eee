/*
 * Exposes the RecyclerView and confirm label of the dialog_study_web_setting_layout layout and
 * offers static factories that inflate that layout or bind an existing inflated copy. Each factory
 * forwards that resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass fills both fields through the protected constructor, and the caller supplies
 * the list's adapter and layout manager.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogStudyWebSettingLayoutBinding extends ViewDataBinding {
  /**
   * Both views are assigned once in the constructor and never replaced.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStudyWebSetting;

  @NonNull
  public final android.widget.TextView tvDialogSure;

  /**
   * The subclass passes the RecyclerView first, then the label.
   */
  protected DialogStudyWebSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvStudyWebSetting,
      android.widget.TextView tvDialogSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStudyWebSetting = rvStudyWebSetting;
    this.tvDialogSure = tvDialogSure;
  }

  /**
   * Default-component form; attachToRoot decides whether root becomes the parent.
   */
  @NonNull
  public static DialogStudyWebSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStudyWebSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStudyWebSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_study_web_setting_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the result unattached.
   */
  @NonNull
  public static DialogStudyWebSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStudyWebSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogStudyWebSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_study_web_setting_layout, null, false, component);
  }

  /**
   * Binds an existing view with the default component.
   */
  public static DialogStudyWebSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStudyWebSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view from dialog_study_web_setting_layout.
    return (DialogStudyWebSettingLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_study_web_setting_layout);
  }
}
