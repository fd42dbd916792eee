/*
 * Gives callers typed, non-null references to the close button and three check boxes of the
 * daily-sentence setting dialog. It also offers static factories to obtain the binding, either by
 * inflating layout_dialog_daily_sentence_setting or by wrapping a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to
 * their deprecated twins. The twins call inflateInternal, or bind, with the same layout resource.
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

public abstract class LayoutDialogDailySentenceSettingBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so callers reach the views without
   * calling findViewById.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.CheckBox cbDailySourceAll;

  @NonNull
  public final android.widget.CheckBox cbDailySourceScene;

  @NonNull
  public final android.widget.CheckBox cbDailySourceSub;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored by parameter position,
   * so the caller must supply them in exactly this order. Swapping two CheckBox arguments would
   * still compile but would attach the wrong boxes.
   */
  protected LayoutDialogDailySentenceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.CheckBox cbDailySourceAll,
      android.widget.CheckBox cbDailySourceScene,
      android.widget.CheckBox cbDailySourceSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.cbDailySourceAll = cbDailySourceAll;
    this.cbDailySourceScene = cbDailySourceScene;
    this.cbDailySourceSub = cbDailySourceSub;
  }

  @NonNull
  public static LayoutDialogDailySentenceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailySentenceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailySentenceSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_sentence_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDailySentenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailySentenceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailySentenceSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_sentence_setting, null, false, component);
  }

  /**
   * Wraps an existing view tree. The cast assumes the view was inflated from
   * layout_dialog_daily_sentence_setting.
   */
  public static LayoutDialogDailySentenceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDailySentenceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogDailySentenceSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_daily_sentence_setting);
  }
}
