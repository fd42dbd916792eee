/*
 * Declares the typed handle for the question-result dialog layout. It exposes three views
 * (continue button, star text and hint text) and four nullable bindable values: answer, result,
 * stars and starsGet. Callers get an instance through inflate or bind, then push values with the
 * abstract setters. The implementation subclass turns those values into view updates on the next
 * rebind. The getters only return the last stored value, so they read null until the matching
 * setter has run.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentReadQuestionResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView tvReadStar;

  @NonNull
  public final TextView tvResultHint;

  /**
   * Last value handed to setAnswer; the subclass formats it into the hint text only when the
   * result is wrong.
   */
  @Bindable
  protected String mAnswer;

  /**
   * Boxed so that null can be stored; the subclass treats a null result as false, which renders
   * the wrong-answer styling.
   */
  @Bindable
  protected Boolean mResult;

  @Bindable
  protected Integer mStars;

  @Bindable
  protected Boolean mStarsGet;

  public FragmentReadQuestionResultDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, TextView tvReadStar, TextView tvResultHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.tvReadStar = tvReadStar;
    this.tvResultHint = tvResultHint;
  }

  /**
   * The subclass implements each setter by storing the value, marking a dirty bit and scheduling a
   * rebind, rather than touching the views at once.
   */
  public abstract void setAnswer(@Nullable String answer);

  public abstract void setResult(@Nullable Boolean result);

  public abstract void setStars(@Nullable Integer stars);

  public abstract void setStarsGet(@Nullable Boolean starsGet);

  @Nullable
  public String getAnswer() {
    return mAnswer;
  }

  @Nullable
  public Boolean getResult() {
    return mResult;
  }

  @Nullable
  public Integer getStars() {
    return mStars;
  }

  @Nullable
  public Boolean getStarsGet() {
    return mStarsGet;
  }

  /**
   * Overloads without a component fetch the default one and delegate to the four-argument form,
   * which inflates R.layout.fragment_read_question_result_dialog.
   */
  @NonNull
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadQuestionResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_question_result_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReadQuestionResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadQuestionResultDialogBinding>inflateInternal(inflater, R.layout.fragment_read_question_result_dialog, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentReadQuestionResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadQuestionResultDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReadQuestionResultDialogBinding)bind(component, view, R.layout.fragment_read_question_result_dialog);
  }
}
