/*
 * Gives typed access to the views of the fragment_ocr_image_history_detail layout, and creates
 * that binding either by inflating the layout or by wrapping a view that already holds it. The
 * factory methods without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads pass the layout id to ViewDataBinding's
 * inflateInternal or bind. Each view field is assigned once in the constructor and never
 * reassigned, so callers can keep the references for as long as the binding lives.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.lib.ocr.widget.PointsHmsTextView;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;

/**
 * Abstract: the subclass finds the views, fills the fields and supplies the rebinding logic, while
 * this type only holds the references.
 */
public abstract class FragmentOcrImageHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetailRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchCompare;

  @NonNull
  public final LinearLayout llBottomTools;

  @NonNull
  public final ImageView photoEditorView;

  @NonNull
  public final PointsHmsTextView pointsTextView;

  @NonNull
  public final ToggleSwitchRoundedView toggleSwitch;

  /**
   * Takes views already resolved by the caller, in field order; _localFieldCount is the number of
   * observable fields to watch and goes straight to ViewDataBinding.
   */
  public FragmentOcrImageHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDetailRoot, ImageView ivBack,
      ImageView ivSwitchCompare, LinearLayout llBottomTools, ImageView photoEditorView,
      PointsHmsTextView pointsTextView, ToggleSwitchRoundedView toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetailRoot = clDetailRoot;
    this.ivBack = ivBack;
    this.ivSwitchCompare = ivSwitchCompare;
    this.llBottomTools = llBottomTools;
    this.photoEditorView = photoEditorView;
    this.pointsTextView = pointsTextView;
    this.toggleSwitch = toggleSwitch;
  }

  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned tree is detached and gets no
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOcrImageHistoryDetailBinding bind(@NonNull View view) {
    // Only meaningful for a view inflated from fragment_ocr_image_history_detail, because the
    // result is cast to this layout's binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOcrImageHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_ocr_image_history_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOcrImageHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_ocr_image_history_detail, null, false, component);
  }

  @Deprecated
  public static FragmentOcrImageHistoryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id on the given view, and
    // the cast narrows it to this type.
    return (FragmentOcrImageHistoryDetailBinding)bind(component, view, R.layout.fragment_ocr_image_history_detail);
  }
}
