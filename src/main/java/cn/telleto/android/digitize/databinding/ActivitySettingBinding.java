/*
 * Holds typed references to the views with ids in the activity_setting layout, plus the binding
 * for its included toolbar layout, so screen code reads fields instead of looking views up. A
 * concrete subclass locates each view and passes it to the constructor. The static inflate and
 * bind overloads create or attach the binding for activity_setting, and the shorter overloads fill
 * in the default binding component before delegating to the longer ones.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChooseRole;

  /**
   * A nested binding for the included toolbar layout, not a view; the toolbar's views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final LinearLayout layoutAppType;

  @NonNull
  public final LinearLayout llDebugger;

  @NonNull
  public final FrameLayout llExitAccount;

  @NonNull
  public final LinearLayout llWebDebug;

  @NonNull
  public final SwitchCompat scOverappStatusSwitch;

  @NonNull
  public final TextView settingFontSize;

  @NonNull
  public final View settingFontSizeDivider;

  @NonNull
  public final SwitchCompat switchWebDebug;

  @NonNull
  public final TextView tvAdgzDebug;

  @NonNull
  public final TextView tvAppPurchaseDebug;

  @NonNull
  public final TextView tvAppType;

  @NonNull
  public final TextView tvAppTypeDebug;

  @NonNull
  public final TextView tvCacheManage;

  @NonNull
  public final TextView tvChooseRole;

  @NonNull
  public final TextView tvChooseRoleCurrent;

  @NonNull
  public final TextView tvClientDebug;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvWebDebug;

  @NonNull
  public final TextView wordDefineShowArrow;

  @NonNull
  public final View wordDefineShowLine;

  @NonNull
  public final RelativeLayout wordDefineShowLl;

  @NonNull
  public final TextView wordDefineShowTv;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must put each
   * view in the matching position. settingFontSizeDivider and wordDefineShowLine are typed only as
   * View. _localFieldCount goes unchanged to ViewDataBinding; the subclass in this document passes
   * 1 for the toolbar.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChooseRole, LayoutToolbarBdBinding includeToolbarLayout,
      LinearLayout layoutAppType, LinearLayout llDebugger, FrameLayout llExitAccount,
      LinearLayout llWebDebug, SwitchCompat scOverappStatusSwitch, TextView settingFontSize,
      View settingFontSizeDivider, SwitchCompat switchWebDebug, TextView tvAdgzDebug,
      TextView tvAppPurchaseDebug, TextView tvAppType, TextView tvAppTypeDebug,
      TextView tvCacheManage, TextView tvChooseRole, TextView tvChooseRoleCurrent,
      TextView tvClientDebug, TextView tvRemind, TextView tvWebDebug, TextView wordDefineShowArrow,
      View wordDefineShowLine, RelativeLayout wordDefineShowLl, TextView wordDefineShowTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChooseRole = flChooseRole;
    this.includeToolbarLayout = includeToolbarLayout;
    this.layoutAppType = layoutAppType;
    this.llDebugger = llDebugger;
    this.llExitAccount = llExitAccount;
    this.llWebDebug = llWebDebug;
    this.scOverappStatusSwitch = scOverappStatusSwitch;
    this.settingFontSize = settingFontSize;
    this.settingFontSizeDivider = settingFontSizeDivider;
    this.switchWebDebug = switchWebDebug;
    this.tvAdgzDebug = tvAdgzDebug;
    this.tvAppPurchaseDebug = tvAppPurchaseDebug;
    this.tvAppType = tvAppType;
    this.tvAppTypeDebug = tvAppTypeDebug;
    this.tvCacheManage = tvCacheManage;
    this.tvChooseRole = tvChooseRole;
    this.tvChooseRoleCurrent = tvChooseRoleCurrent;
    this.tvClientDebug = tvClientDebug;
    this.tvRemind = tvRemind;
    this.tvWebDebug = tvWebDebug;
    this.wordDefineShowArrow = wordDefineShowArrow;
    this.wordDefineShowLine = wordDefineShowLine;
    this.wordDefineShowLl = wordDefineShowLl;
    this.wordDefineShowTv = wordDefineShowTv;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout parameters and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_setting and builds the binding through the given
    // component, returning it typed as ActivitySettingBinding.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
