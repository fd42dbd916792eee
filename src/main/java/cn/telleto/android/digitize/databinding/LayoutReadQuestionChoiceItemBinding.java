/*
 * Abstract data binding for the layout_read_question_choice_item layout. It holds four bindable
 * values: answer, checked, option text and passed. It also offers static factories that inflate
 * that layout or bind a view already inflated from it. The getters return the stored fields as
 * they are, while the setters are left abstract so a concrete subclass can store the value and
 * push it into the views.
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

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutReadQuestionChoiceItemBinding extends ViewDataBinding {
  /**
   * Each of the four fields is nullable and stays null until its setter runs, so callers of the
   * getters must handle null.
   */
  @Bindable
  protected Boolean mAnswer;

  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected String mOption;

  @Bindable
  protected Boolean mPassed;

  /**
   * Every view reference is resolved by the subclass, and the local field count it passes is
   * forwarded unchanged to ViewDataBinding.
   */
  public LayoutReadQuestionChoiceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutReadQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that take no component forward to the deprecated overloads, passing
    // DataBindingUtil's default component, so a globally configured component applies to every
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReadQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from layout_read_question_choice_item, because the deprecated overload
   * binds it against that layout id.
   */
  public static LayoutReadQuestionChoiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: root supplies layout params and, when
    // attachToRoot is true, also receives the new view.
    return ViewDataBinding.<LayoutReadQuestionChoiceItemBinding>inflateInternal(inflater, R.layout.layout_read_question_choice_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutReadQuestionChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add it to a
    // container.
    return ViewDataBinding.<LayoutReadQuestionChoiceItemBinding>inflateInternal(inflater, R.layout.layout_read_question_choice_item, null, false, component);
  }

  @Nullable
  public Boolean getAnswer() {
    return mAnswer;
  }

  public abstract void setAnswer(@Nullable Boolean invAnswer);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setChecked(@Nullable Boolean invChecked);

  @Nullable
  public String getOption() {
    return mOption;
  }

  public abstract void setOption(@Nullable String invOption);

  @Nullable
  public Boolean getPassed() {
    return mPassed;
  }

  public abstract void setPassed(@Nullable Boolean invPassed);

  @Deprecated
  public static LayoutReadQuestionChoiceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutReadQuestionChoiceItemBinding)bind(component, view, cn.telleto.android.digitize.sw_gjxhdzd_10010.R.layout.layout_read_question_choice_item);
  }
}
