/*
 * Exposes the views of the daily-word setting dialog as public final fields. These are a close
 * button, one radio group, six check boxes named by count and seven named by source. Static
 * factories either inflate layout_dialog_daily_word_setting through inflateInternal or attach to
 * an already inflated tree through bind. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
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

public abstract class LayoutDialogDailyWordSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * Only the group is held. Its child radio buttons have no fields of their own, so callers reach
   * them through the group.
   */
  @NonNull
  public final android.widget.RadioGroup rgDailyWordSort;

  /**
   * This binding ties cbDailyNumAll to none of the five count boxes that follow. Each box's
   * checked state is independent as far as this class goes.
   */
  @NonNull
  public final android.widget.CheckBox cbDailyNumAll;

  @NonNull
  public final android.widget.CheckBox cbDailyNumTwo;

  @NonNull
  public final android.widget.CheckBox cbDailyNumThree;

  @NonNull
  public final android.widget.CheckBox cbDailyNumFour;

  @NonNull
  public final android.widget.CheckBox cbDailyNumFive;

  @NonNull
  public final android.widget.CheckBox cbDailyNumMore;

  /**
   * The seven source check boxes run from cbDailySourceScb to cbDailySourceYixingci, in the same
   * order as the constructor parameters.
   */
  @NonNull
  public final android.widget.CheckBox cbDailySourceScb;

  @NonNull
  public final android.widget.CheckBox cbDailySourceChengyu;

  @NonNull
  public final android.widget.CheckBox cbDailySourceShuyu;

  @NonNull
  public final android.widget.CheckBox cbDailySourceWailaici;

  @NonNull
  public final android.widget.CheckBox cbDailySourceQingshengci;

  @NonNull
  public final android.widget.CheckBox cbDailySourceErhuaci;

  @NonNull
  public final android.widget.CheckBox cbDailySourceYixingci;

  /**
   * Fifteen view parameters follow _localFieldCount and are assigned one to one to the fields of
   * the same names. Twelve of them share the CheckBox type, so swapping two would compile yet bind
   * the wrong boxes.
   */
  protected LayoutDialogDailyWordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.RadioGroup rgDailyWordSort,
      android.widget.CheckBox cbDailyNumAll,
      android.widget.CheckBox cbDailyNumTwo,
      android.widget.CheckBox cbDailyNumThree,
      android.widget.CheckBox cbDailyNumFour,
      android.widget.CheckBox cbDailyNumFive,
      android.widget.CheckBox cbDailyNumMore,
      android.widget.CheckBox cbDailySourceScb,
      android.widget.CheckBox cbDailySourceChengyu,
      android.widget.CheckBox cbDailySourceShuyu,
      android.widget.CheckBox cbDailySourceWailaici,
      android.widget.CheckBox cbDailySourceQingshengci,
      android.widget.CheckBox cbDailySourceErhuaci,
      android.widget.CheckBox cbDailySourceYixingci) {
    // The superclass constructor runs first, so the view fields are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.rgDailyWordSort = rgDailyWordSort;
    this.cbDailyNumAll = cbDailyNumAll;
    this.cbDailyNumTwo = cbDailyNumTwo;
    this.cbDailyNumThree = cbDailyNumThree;
    this.cbDailyNumFour = cbDailyNumFour;
    this.cbDailyNumFive = cbDailyNumFive;
    this.cbDailyNumMore = cbDailyNumMore;
    this.cbDailySourceScb = cbDailySourceScb;
    this.cbDailySourceChengyu = cbDailySourceChengyu;
    this.cbDailySourceShuyu = cbDailySourceShuyu;
    this.cbDailySourceWailaici = cbDailySourceWailaici;
    this.cbDailySourceQingshengci = cbDailySourceQingshengci;
    this.cbDailySourceErhuaci = cbDailySourceErhuaci;
    this.cbDailySourceYixingci = cbDailySourceYixingci;
  }

  @NonNull
  public static LayoutDialogDailyWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailyWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_word_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDailyWordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the tree comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailyWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_word_setting, null, false, component);
  }

  public static LayoutDialogDailyWordSettingBinding bind(@NonNull View view) {
    // Use this form when the layout was inflated elsewhere. The cast assumes the view really came
    // from layout_dialog_daily_word_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDailyWordSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogDailyWordSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_daily_word_setting);
  }
}
