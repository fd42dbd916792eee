/*
 * Exposes the views of activity_review_notify_setting: a LinearLayout, a SwitchCompat, a TextView
 * and the binding of an included toolbar layout. The inflate overloads create the tree from that
 * layout id, and the bind overloads wrap a view inflated from it earlier. Both route through
 * ViewDataBinding with a given or the default component. A subclass finds the four parts and hands
 * them to the constructor in the order of its parameters.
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

public abstract class ActivityReviewNotifySettingBinding extends ViewDataBinding {
  /**
   * This row LinearLayout is separate from tvNotifyTime, so a listener on the row and the text
   * shown inside it are handled through different fields.
   */
  @NonNull
  public final android.widget.LinearLayout llNotifyTime;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat slipBtn;

  @NonNull
  public final android.widget.TextView tvNotifyTime;

  /**
   * The include is exposed as its own binding, so the toolbar views are reached one level down.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  protected ActivityReviewNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llNotifyTime,
      androidx.appcompat.widget.SwitchCompat slipBtn,
      android.widget.TextView tvNotifyTime,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    // Runs the superclass setup first, then stores each already-cast part exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotifyTime = llNotifyTime;
    this.slipBtn = slipBtn;
    this.tvNotifyTime = tvNotifyTime;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when none is given. The tree is added to root only if
    // attachToRoot is true, and otherwise root just supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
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
    // Casts the binding that ViewDataBinding finds or creates for a view inflated from
    // activity_review_notify_setting.
    return (ActivityReviewNotifySettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_review_notify_setting);
  }
}
