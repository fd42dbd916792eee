/*
 * Typed holder for a dialog layout with a ConstraintLayout exposed as closeBtn, a Button, an
 * ImageView and a TextView, plus static factories to inflate it or bind to an existing view. All
 * factories resolve against the layout_dialog_add_study_column resource id through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The deprecated overloads are the shared
 * end point once DataBindingUtil.getDefaultComponent() has been filled in by the others.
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

public abstract class LayoutDialogAddStudyColumnBinding extends ViewDataBinding {
  /**
   * Typed as a ConstraintLayout rather than a Button, so only ConstraintLayout and View methods
   * are reachable on it without a cast.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout closeBtn;

  @NonNull
  public final android.widget.Button operateBtn;

  @NonNull
  public final android.widget.ImageView studyColumnImage;

  @NonNull
  public final android.widget.TextView studyColumnKey;

  /**
   * Each view argument lands in the like-named final field; the order must match what the subclass
   * passes from its bindings array, or views end up in the wrong fields.
   */
  protected LayoutDialogAddStudyColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout closeBtn,
      android.widget.Button operateBtn,
      android.widget.ImageView studyColumnImage,
      android.widget.TextView studyColumnKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.operateBtn = operateBtn;
    this.studyColumnImage = studyColumnImage;
    this.studyColumnKey = studyColumnKey;
  }

  /**
   * Uses the default component so callers need not supply one, then forwards to the deprecated
   * overload.
   */
  @NonNull
  public static LayoutDialogAddStudyColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogAddStudyColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogAddStudyColumnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_add_study_column, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAddStudyColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogAddStudyColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached root view with no parent layout
    // params.
    return ViewDataBinding.<LayoutDialogAddStudyColumnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_add_study_column, null, false, component);
  }

  /**
   * Resolves the binding for a view already inflated from this layout, using the default
   * component.
   */
  public static LayoutDialogAddStudyColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogAddStudyColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogAddStudyColumnBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_add_study_column);
  }
}
