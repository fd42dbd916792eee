/*
 * Holds typed references to the three views of the anim_exam_right_wrong layout and the nullable
 * Boolean result they show, and offers static factories that inflate or wrap that layout. Every
 * inflate and bind overload ends in ViewDataBinding with this layout id, and the shorter forms
 * fill in DataBindingUtil's default component. A concrete subclass must implement setResult to
 * store the value that getResult reads back and to schedule the view update.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class AnimExamRightWrongBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExamResultGif;

  @NonNull
  public final MotionLayout motionResultAnim;

  @NonNull
  public final TextView tvExamResultText;

  /**
   * Backing value for getResult, written only by the subclass's setResult; it may be null, and
   * getResult returns it unchanged.
   */
  @Bindable
  protected Boolean mResult;

  public AnimExamRightWrongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExamResultGif, MotionLayout motionResultAnim, TextView tvExamResultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExamResultGif = ivExamResultGif;
    this.motionResultAnim = motionResultAnim;
    this.tvExamResultText = tvExamResultText;
  }

  /**
   * The class itself never writes mResult, so any implementation must store the value here before
   * it schedules a rebind.
   */
  public abstract void setResult(@Nullable Boolean result);

  @Nullable
  public Boolean getResult() {
    return mResult;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimExamRightWrongBinding>inflateInternal(inflater, R.layout.anim_exam_right_wrong, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout parameters from a container are applied to the root.
   */
  @NonNull
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimExamRightWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnimExamRightWrongBinding>inflateInternal(inflater, R.layout.anim_exam_right_wrong, null, false, component);
  }

  /**
   * Wraps a root view that was already inflated from this layout instead of inflating a new one.
   */
  public static AnimExamRightWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimExamRightWrongBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnimExamRightWrongBinding)bind(component, view, R.layout.anim_exam_right_wrong);
  }
}
