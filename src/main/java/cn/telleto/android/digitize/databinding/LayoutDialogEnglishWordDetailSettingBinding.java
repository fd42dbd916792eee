/*
 * Keeps typed references to the nine views of the layout_dialog_english_word_detail_setting layout
 * and offers static factories that either inflate that layout or attach to a view tree already
 * inflated from it. Each inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking counterpart. That counterpart
 * hands the layout resource id to ViewDataBinding, which builds the concrete subclass. Every view
 * field is final and set once in the constructor, so a subclass must supply all nine views when it
 * is built.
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

public abstract class LayoutDialogEnglishWordDetailSettingBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout wordThemeTypeTab;

  @NonNull
  public final android.widget.ImageView ivThemeShow;

  @NonNull
  public final android.widget.RadioGroup radioGroupFont;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.LinearLayout autoPlayVoiceLl;

  /**
   * Typed only as View, so callers get View methods on this line element unless they cast.
   */
  @NonNull
  public final android.view.View autoPlayVoiceLine;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchAutoPlayVoice;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchVoicePlayTwoTimes;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout speedTypeTab;

  /**
   * Parameters arrive in the order listed here, which is the order the subclass casts from its
   * bindings array. The assignments below use a different order, which is harmless because each
   * parameter goes to its own field. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected LayoutDialogEnglishWordDetailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout wordThemeTypeTab,
      android.widget.ImageView ivThemeShow,
      android.widget.RadioGroup radioGroupFont,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.LinearLayout autoPlayVoiceLl,
      android.view.View autoPlayVoiceLine,
      androidx.appcompat.widget.SwitchCompat switchAutoPlayVoice,
      androidx.appcompat.widget.SwitchCompat switchVoicePlayTwoTimes,
      cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout speedTypeTab) {
    // The superclass constructor must run first; it stores the root view and the binding component
    // before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchAutoPlayVoice = switchAutoPlayVoice;
    this.switchVoicePlayTwoTimes = switchVoicePlayTwoTimes;
    this.speedTypeTab = speedTypeTab;
    this.autoPlayVoiceLl = autoPlayVoiceLl;
    this.autoPlayVoiceLine = autoPlayVoiceLine;
    this.wordThemeTypeTab = wordThemeTypeTab;
    this.ivThemeShow = ivThemeShow;
    this.radioGroupFont = radioGroupFont;
    this.fabClose = fabClose;
  }

  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater rules, root supplies layout params and attachToRoot decides whether the
    // inflated tree is added to it; a null root makes attachToRoot irrelevant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding created
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<LayoutDialogEnglishWordDetailSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_detail_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached and has no
    // parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<LayoutDialogEnglishWordDetailSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_detail_setting, null, false, component);
  }

  public static LayoutDialogEnglishWordDetailSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogEnglishWordDetailSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from
    // layout_dialog_english_word_detail_setting; the result is cast to this type.
    return (LayoutDialogEnglishWordDetailSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_english_word_detail_setting);
  }
}
