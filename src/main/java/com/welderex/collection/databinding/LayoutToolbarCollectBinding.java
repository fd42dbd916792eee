/*
 * Holds typed references to the views of the collect toolbar layout and offers static factories
 * that inflate or bind that layout. Each factory names the layout by
 * R.layout.layout_toolbar_collect and casts the returned binding to this abstract type. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one. As a result, both routes end in the same bind or
 * inflateInternal call.
 */
package com.welderex.collection.databinding;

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

import com.welderex.collection.R;
import com.welderex.framework.ui.view.AppCircleProgressBar;

public abstract class LayoutToolbarCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarRight1;

  @NonNull
  public final ImageView ivToolbarRight2;

  @NonNull
  public final LinearLayout llToolbarTitle;

  /**
   * Typed as AppCircleProgressBar, so the view at this id in the layout must be of that class or
   * the subclass constructor's cast fails.
   */
  @NonNull
  public final AppCircleProgressBar progressToolbar;

  @NonNull
  public final Toolbar toolBar;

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
   * _localFieldCount is passed to ViewDataBinding and sizes how many observable fields the binding
   * can track. The views are stored exactly as given, with no null checks.
   */
  public LayoutToolbarCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivToolbarRight1, ImageView ivToolbarRight2,
      LinearLayout llToolbarTitle, AppCircleProgressBar progressToolbar, Toolbar toolBar,
      View toolbarMask, TextView tvToolbarLeft1, TextView tvToolbarRight1,
      TextView tvToolbarRight2, TextView tvToolbarRight3, TextView tvToolbarRight4,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.llToolbarTitle = llToolbarTitle;
    this.progressToolbar = progressToolbar;
    this.toolBar = toolBar;
    this.toolbarMask = toolbarMask;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarRight3 = tvToolbarRight3;
    this.tvToolbarRight4 = tvToolbarRight4;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public static LayoutToolbarCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated as this layout, using the given component, and narrows
    // the result to this type.
    return (LayoutToolbarCollectBinding)bind(component, view, R.layout.layout_toolbar_collect);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return (LayoutToolbarCollectBinding)inflateInternal(inflater, R.layout.layout_toolbar_collect, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without parent layout parameters and
    // is left detached.
    return (LayoutToolbarCollectBinding)inflateInternal(inflater, R.layout.layout_toolbar_collect, null, false, component);
  }
}
