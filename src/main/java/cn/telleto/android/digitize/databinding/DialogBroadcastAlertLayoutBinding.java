/*
 * Exposes the dialog_broadcast_alert_layout view tree through three final TextView fields: cancel,
 * confirm and message. The protected constructor assigns them once. The inflate overloads create a
 * new tree from the layout resource, and the bind overloads wrap a view already inflated from it.
 * Each short overload supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * component-taking twin, which gives ViewDataBinding the layout id.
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

public abstract class DialogBroadcastAlertLayoutBinding extends ViewDataBinding {
  /**
   * Unlike common_dialog_layout's binding, this binding has no title field, only these three
   * views.
   */
  @NonNull
  public final android.widget.TextView dialogCancelBtn;

  @NonNull
  public final android.widget.TextView dialogConfirmBtn;

  @NonNull
  public final android.widget.TextView dialogMessageTv;

  /**
   * All three parameters are TextViews, so the order must match the fields. Swapping cancel and
   * confirm compiles silently but inverts which view each field refers to.
   */
  protected DialogBroadcastAlertLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dialogCancelBtn,
      android.widget.TextView dialogConfirmBtn,
      android.widget.TextView dialogMessageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogMessageTv = dialogMessageTv;
  }

  @NonNull
  public static DialogBroadcastAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBroadcastAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot chooses between adding the tree to root and only taking
    // root's layout parameters.
    return ViewDataBinding.<DialogBroadcastAlertLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_broadcast_alert_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBroadcastAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBroadcastAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false return a detached tree, such as one a dialog can set as
    // its content.
    return ViewDataBinding.<DialogBroadcastAlertLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_broadcast_alert_layout, null, false, component);
  }

  public static DialogBroadcastAlertLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBroadcastAlertLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_broadcast_alert_layout.
    return (DialogBroadcastAlertLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_broadcast_alert_layout);
  }
}
