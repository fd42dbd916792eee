/*
 * Binds the exam-card-done dialog layout and exposes its two material buttons as fields, so
 * callers can attach click handlers without looking the views up. Callers get an instance from one
 * of the static inflate or bind methods. Each overload without a component argument forwards to
 * its deprecated twin with DataBindingUtil's default component. The twin then asks ViewDataBinding
 * to inflate or bind the layout and build the concrete subclass that fills the button fields.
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

public abstract class LayoutExamCardDoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultDismiss;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultNext;

  /**
   * The subclass passes in the buttons already resolved from the view tree. Both fields are final
   * and set only once, here.
   */
  protected LayoutExamCardDoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnResultDismiss,
      com.google.android.material.button.MaterialButton btnResultNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultDismiss = btnResultDismiss;
    this.btnResultNext = btnResultNext;
  }

  @NonNull
  public static LayoutExamCardDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamCardDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root is
    // used only for layout parameters and the caller must add the view.
    return ViewDataBinding.<LayoutExamCardDoneDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_card_done_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamCardDoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamCardDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<LayoutExamCardDoneDialogBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_card_done_dialog, null, false, component);
  }

  public static LayoutExamCardDoneDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamCardDoneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because ViewDataBinding.bind chooses the binding class by this layout
    // id.
    return (LayoutExamCardDoneDialogBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_exam_card_done_dialog);
  }
}
