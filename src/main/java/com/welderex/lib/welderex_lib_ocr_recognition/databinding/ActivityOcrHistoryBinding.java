/*
 * Typed binding for the activity_ocr_history layout. It holds ten views in final public fields,
 * among them a ConstraintLayout Group, a RecyclerView and a SwitchCompat. The static inflate and
 * bind methods pass that layout id to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete binding fills the fields in the order of the
 * constructor's parameters.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOcrHistoryBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupCancel;

  @NonNull
  public final android.widget.ImageView ivToolbarClear;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.LinearLayout llEmptyContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImages;

  @NonNull
  public final android.widget.LinearLayout llSelectionArea;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchAutoSave;

  @NonNull
  public final android.widget.TextView tvSelectCancle;

  /**
   * The order of these parameters is fixed: the concrete binding passes its mapped slots 1 to 10
   * in exactly this order, so both must change together.
   */
  protected ActivityOcrHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group groupCancel,
      android.widget.ImageView ivToolbarClear,
      android.widget.TextView tvSelectAll,
      android.widget.LinearLayout llEmptyContent,
      androidx.recyclerview.widget.RecyclerView rvImages,
      android.widget.LinearLayout llSelectionArea,
      android.widget.TextView tvDelete,
      android.widget.ImageView ivBack,
      androidx.appcompat.widget.SwitchCompat switchAutoSave,
      android.widget.TextView tvSelectCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCancel = groupCancel;
    this.ivToolbarClear = ivToolbarClear;
    this.tvSelectAll = tvSelectAll;
    this.llEmptyContent = llEmptyContent;
    this.rvImages = rvImages;
    this.llSelectionArea = llSelectionArea;
    this.tvDelete = tvDelete;
    this.ivBack = ivBack;
    this.switchAutoSave = switchAutoSave;
    this.tvSelectCancle = tvSelectCancle;
  }

  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, since none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for a tree inflated under root; with attachToRoot false,
    // the tree is returned unattached.
    return ViewDataBinding.<ActivityOcrHistoryBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ActivityOcrHistoryBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_history, null, false, component);
  }

  public static ActivityOcrHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOcrHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_ocr_history; the result is cast
    // to this type.
    return (ActivityOcrHistoryBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ocr_history);
  }
}
