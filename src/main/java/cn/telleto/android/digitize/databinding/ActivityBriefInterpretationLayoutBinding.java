/*
 * Gives typed access to a language choice layout with three option rows, Chinese, Chinese-English
 * and English, each paired with a check image, plus a toolbar include binding. The static inflate
 * and bind overloads all resolve to base-class calls with the activity_brief_interpretation_layout
 * id and cast the result. The fields are final and are set once in the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBriefInterpretationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chinese;

  @NonNull
  public final ImageView chineseCheck;

  @NonNull
  public final LinearLayout chineseEnglish;

  @NonNull
  public final ImageView chineseEnglishCheck;

  @NonNull
  public final LinearLayout english;

  @NonNull
  public final ImageView englishCheck;

  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  /**
   * _localFieldCount is handed to the base class for observer tracking. Each row and check view is
   * stored as given.
   */
  public ActivityBriefInterpretationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chinese, ImageView chineseCheck,
      LinearLayout chineseEnglish, ImageView chineseEnglishCheck, LinearLayout english,
      ImageView englishCheck, LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chinese = chinese;
    this.chineseCheck = chineseCheck;
    this.chineseEnglish = chineseEnglish;
    this.chineseEnglishCheck = chineseEnglishCheck;
    this.english = english;
    this.englishCheck = englishCheck;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static ActivityBriefInterpretationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBriefInterpretationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBriefInterpretationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view stays
    // detached.
    return ViewDataBinding.<ActivityBriefInterpretationLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_brief_interpretation_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBriefInterpretationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is returned unattached.
    return ViewDataBinding.<ActivityBriefInterpretationLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_brief_interpretation_layout, null, false, component);
  }

  public static ActivityBriefInterpretationLayoutBinding bind(@NonNull View view) {
    // The view passed in must be the root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBriefInterpretationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds through the base class by layout id and narrows the result to this type.
    return (ActivityBriefInterpretationLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_brief_interpretation_layout);
  }
}
