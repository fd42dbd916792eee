/*
 * Declares the handles for layout_exam_all_done_dialog: two MaterialButtons, btnResultNext and
 * btnResultShare, plus a bindable stars value. Callers inflate the layout or bind an existing view
 * through ViewDataBinding. They then set stars through the abstract setter, which the
 * implementation keeps in mStars and announces as a property change.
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

public abstract class LayoutExamAllDoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultShare;

  @Bindable
  protected Integer mStars;

  protected LayoutExamAllDoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnResultNext,
      com.google.android.material.button.MaterialButton btnResultShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultNext = btnResultNext;
    this.btnResultShare = btnResultShare;
  }

  /**
   * Left to the implementation; getStars only reads what the implementation stores in mStars.
   */
  public abstract void setStars(@Nullable Integer stars);

  @Nullable
  public Integer getStars() {
    // Null until setStars is called with a value.
    return mStars;
  }

  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_exam_all_done_dialog under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LayoutExamAllDoneDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_all_done_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamAllDoneDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_all_done_dialog, null, false, component);
  }

  public static LayoutExamAllDoneDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamAllDoneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_exam_all_done_dialog.
    return (LayoutExamAllDoneDialogBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_exam_all_done_dialog);
  }
}
