package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDialogDailyEnglishWordSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbDailySourceAcademic;

  @NonNull
  public final android.widget.CheckBox cbDailySourceAll;

  @NonNull
  public final android.widget.CheckBox cbDailySourceCet4;

  @NonNull
  public final android.widget.CheckBox cbDailySourceCet6;

  @NonNull
  public final android.widget.CheckBox cbDailySourceDifferentRegions;

  @NonNull
  public final android.widget.CheckBox cbDailySourceDifferentRegister;

  @NonNull
  public final android.widget.CheckBox cbDailySourceLanguageStudy;

  @NonNull
  public final android.widget.CheckBox cbDailySourceOxford;

  @NonNull
  public final android.widget.CheckBox cbDailySourcePostgraduate;

  @NonNull
  public final android.widget.CheckBox cbDailySourceScb;

  @NonNull
  public final android.widget.CheckBox cbDailySourceSubject;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.RadioButton rbDailyListAtoz;

  @NonNull
  public final android.widget.RadioButton rbDailyListRandom;

  @NonNull
  public final android.widget.RadioGroup rgDailyWordSort;

  protected LayoutDialogDailyEnglishWordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbDailySourceAcademic,
      android.widget.CheckBox cbDailySourceAll,
      android.widget.CheckBox cbDailySourceCet4,
      android.widget.CheckBox cbDailySourceCet6,
      android.widget.CheckBox cbDailySourceDifferentRegions,
      android.widget.CheckBox cbDailySourceDifferentRegister,
      android.widget.CheckBox cbDailySourceLanguageStudy,
      android.widget.CheckBox cbDailySourceOxford,
      android.widget.CheckBox cbDailySourcePostgraduate,
      android.widget.CheckBox cbDailySourceScb,
      android.widget.CheckBox cbDailySourceSubject,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.RadioButton rbDailyListAtoz,
      android.widget.RadioButton rbDailyListRandom,
      android.widget.RadioGroup rgDailyWordSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDailySourceAcademic = cbDailySourceAcademic;
    this.cbDailySourceAll = cbDailySourceAll;
    this.cbDailySourceCet4 = cbDailySourceCet4;
    this.cbDailySourceCet6 = cbDailySourceCet6;
    this.cbDailySourceDifferentRegions = cbDailySourceDifferentRegions;
    this.cbDailySourceDifferentRegister = cbDailySourceDifferentRegister;
    this.cbDailySourceLanguageStudy = cbDailySourceLanguageStudy;
    this.cbDailySourceOxford = cbDailySourceOxford;
    this.cbDailySourcePostgraduate = cbDailySourcePostgraduate;
    this.cbDailySourceScb = cbDailySourceScb;
    this.cbDailySourceSubject = cbDailySourceSubject;
    this.fabClose = fabClose;
    this.rbDailyListAtoz = rbDailyListAtoz;
    this.rbDailyListRandom = rbDailyListRandom;
    this.rgDailyWordSort = rgDailyWordSort;
  }

  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailyEnglishWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDailyEnglishWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting, null, false, component);
  }

  public static LayoutDialogDailyEnglishWordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDailyEnglishWordSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogDailyEnglishWordSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting);
  }
}
