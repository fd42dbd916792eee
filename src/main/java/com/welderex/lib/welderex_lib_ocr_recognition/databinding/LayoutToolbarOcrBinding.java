/*
 * Declares the data-binding holder for a toolbar layout. It covers a Toolbar, a back icon, a title
 * container and title text, one left text action, four right text actions, two right icon actions
 * and a mask view. The constructor stores each view passed in by a subclass in a public final
 * field, so screens can set text, icons and listeners directly. The static inflate and bind
 * methods either build the toolbar from layout_toolbar_ocr or wrap a view that is already
 * inflated. They use the default DataBindingComponent unless a component is given to the
 * deprecated overloads.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public abstract class LayoutToolbarOcrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarRight1;

  @NonNull
  public final ImageView ivToolbarRight2;

  @NonNull
  public final LinearLayout llToolbarTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbarMask;

  @NonNull
  public final TextView tvToolbarLeft1;

  @NonNull
  public final TextView tvToolbarRight1;

  @NonNull
  public final TextView tvToolbarRight2;

  @NonNull
  public final TextView tvToolbarRight3;

  @NonNull
  public final TextView tvToolbarRight4;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Views arrive in alphabetical field order. Many arguments share a type, so a swapped argument
   * still compiles and puts the wrong view in a field.
   */
  public LayoutToolbarOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivToolbarRight1, ImageView ivToolbarRight2,
      LinearLayout llToolbarTitle, Toolbar toolBar, View toolbarMask, TextView tvToolbarLeft1,
      TextView tvToolbarRight1, TextView tvToolbarRight2, TextView tvToolbarRight3,
      TextView tvToolbarRight4, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.llToolbarTitle = llToolbarTitle;
    this.toolBar = toolBar;
    this.toolbarMask = toolbarMask;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarRight3 = tvToolbarRight3;
    this.tvToolbarRight4 = tvToolbarRight4;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component and returns an unattached
    // toolbar.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarOcrBinding>inflateInternal(inflater, R.layout.layout_toolbar_ocr, null, false, component);
  }

  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the unattached form, but the caller can give a parent for layout params and choose
    // whether the view is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarOcrBinding>inflateInternal(inflater, R.layout.layout_toolbar_ocr, parent, attachToParent, component);
  }

  public static LayoutToolbarOcrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarOcrBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding created for this layout id; the cast assumes the view came from
    // layout_toolbar_ocr.
    return (LayoutToolbarOcrBinding)bind(component, view, R.layout.layout_toolbar_ocr);
  }
}
