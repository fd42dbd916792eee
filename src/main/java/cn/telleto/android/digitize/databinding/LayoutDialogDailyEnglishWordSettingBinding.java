/*
 * Typed holder for a settings dialog layout with eleven check boxes, two radio buttons, a
 * RadioGroup and a floating close button, plus static factories that inflate the layout or bind to
 * an already inflated root. The fifteen views arrive through one protected constructor and are
 * stored in final fields, so a binding's view references never change after creation. All
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout_dialog_daily_english_word_setting resource id, and the overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() before forwarding to the deprecated ones.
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

public abstract class LayoutDialogDailyEnglishWordSettingBinding extends ViewDataBinding {
  /**
   * Each check box field is an independent view reference; this class sets no listeners and links
   * no checked states between them, including cbDailySourceAll and the rest.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceAcademic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceAll;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceCet4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceCet6;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceDifferentRegions;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceDifferentRegister;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceLanguageStudy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceOxford;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourcePostgraduate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceScb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbDailySourceSubject;

  /**
   * Typed as the Material FloatingActionButton, so its own methods are reachable without a cast.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * The two radio buttons and rgDailyWordSort are kept as separate fields, so either can be read
   * directly without a findViewById lookup.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton rbDailyListAtoz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton rbDailyListRandom;

  @NonNull
  public final android.widget.RadioGroup rgDailyWordSort;

  /**
   * The fifteen parameters follow the field order above; with eleven of the same AppCompatCheckBox
   * type, a swapped pair would compile and bind the wrong check box to a field.
   */
  protected LayoutDialogDailyEnglishWordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceAcademic,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceAll,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceCet4,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceCet6,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceDifferentRegions,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceDifferentRegister,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceLanguageStudy,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceOxford,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourcePostgraduate,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceScb,
      androidx.appcompat.widget.AppCompatCheckBox cbDailySourceSubject,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      androidx.appcompat.widget.AppCompatRadioButton rbDailyListAtoz,
      androidx.appcompat.widget.AppCompatRadioButton rbDailyListRandom,
      android.widget.RadioGroup rgDailyWordSort) {
    // _localFieldCount is passed through unchanged to size the base class's set of observed
    // objects.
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

  /**
   * Supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated four-argument
   * overload.
   */
  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<LayoutDialogDailyEnglishWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDailyEnglishWordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false produce a detached root view without parent layout params.
    return ViewDataBinding.<LayoutDialogDailyEnglishWordSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting, null, false, component);
  }

  /**
   * Resolves the binding for an already inflated root of this layout using the default component.
   */
  public static LayoutDialogDailyEnglishWordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDailyEnglishWordSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library resolves for this layout id, so a view inflated from another
    // layout would not yield this type.
    return (LayoutDialogDailyEnglishWordSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_daily_english_word_setting);
  }
}
