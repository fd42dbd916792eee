/*
 * Exposes the common_dialog_layout view tree through four final TextView fields: cancel, confirm,
 * message and title. The subclass fills these once through the protected constructor. The static
 * inflate overloads build a new tree from the layout resource, and the bind overloads wrap a view
 * that was already inflated from it. Each short overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its component-taking twin, which passes
 * the layout id to ViewDataBinding.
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

public abstract class CommonDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dialogCancelBtn;

  @NonNull
  public final android.widget.TextView dialogConfirmBtn;

  @NonNull
  public final android.widget.TextView dialogMessageTv;

  @NonNull
  public final android.widget.TextView dialogTitleTv;

  /**
   * All four parameters share one type, so the caller must pass them in field order. Swapping two
   * of them still compiles but leaves, for example, the confirm field holding the cancel view.
   */
  protected CommonDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dialogCancelBtn,
      android.widget.TextView dialogConfirmBtn,
      android.widget.TextView dialogMessageTv,
      android.widget.TextView dialogTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in LayoutInflater, attachToRoot decides whether the tree joins root or only takes its
    // layout parameters from it.
    return ViewDataBinding.<CommonDialogLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.common_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree that a dialog can install itself.
    return ViewDataBinding.<CommonDialogLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.common_dialog_layout, null, false, component);
  }

  public static CommonDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from common_dialog_layout; a view from another layout
    // yields a different binding type.
    return (CommonDialogLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.common_dialog_layout);
  }
}
