/*
 * Holds typed references to two text views of the quiz-setting dialog layout, plus a view model
 * and a click proxy that the layout can bind against. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which builds the concrete binding for that layout and returns it
 * as this type. The concrete subclass finds the views and passes them to the constructor. It also
 * implements setVm and setClick, which fill the two protected fields that getVm and getClick read
 * back.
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

public abstract class FragmentDialogQuizSelectSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvModeIcon;

  @NonNull
  public final android.widget.TextView tvModeIcon2;

  /**
   * Written only through the concrete setVm, so getVm returns null until a view model has been
   * set.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel mVm;

  /**
   * Filled by the concrete setClick; getClick returns whatever was last set, or null before the
   * first call.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickProxy mClick;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields it must track listeners for.
   */
  protected FragmentDialogQuizSelectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvModeIcon,
      android.widget.TextView tvModeIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvModeIcon = tvModeIcon;
    this.tvModeIcon2 = tvModeIcon2;
  }

  /**
   * Abstract so that the subclass can store the value and decide whether the change needs a rebind
   * of the layout.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument variant below, and both use the one
    // fixed layout resource, so the returned object always matches this class.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dialog_quiz_select_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the layout's own root layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dialog_quiz_select_setting, null, false, component);
  }

  /**
   * Binds to a view that was inflated from this layout earlier, using the default component.
   */
  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogQuizSelectSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_dialog_quiz_select_setting);
  }
}
