/*
 * Wraps the exam settings bottom-dialog layout, whose root is a LinearLayout, using plain view
 * binding. It holds only the root, with no bindable variables and no child view fields. Both
 * inflate overloads build the tree and defer to bind, which wraps the root.
 */
package cn.telleto.android.digitize.databinding;

// Stands in for the view-binding class the build generates from R.layout.layout_exam_setting_bottom_dialog.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutExamSettingBottomDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private LayoutExamSettingBottomDialogBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExamSettingBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExamSettingBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only for layout parameters, so attaching happens
    // explicitly below.
    View root = inflater.inflate(cn.telleto.android.digitize.R.layout.layout_exam_setting_bottom_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExamSettingBottomDialogBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new LayoutExamSettingBottomDialogBinding((android.widget.LinearLayout) rootView);
  }
}
