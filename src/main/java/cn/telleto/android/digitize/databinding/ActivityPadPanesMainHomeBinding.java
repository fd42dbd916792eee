/*
 * Declares the typed view references and the view-model property for the
 * activity_pad_panes_main_home layout, plus static factories that inflate or bind that layout.
 * Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to an
 * overload that takes one. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_pad_panes_main_home, and the result is cast to this type. The view fields are
 * set once in the constructor; only mVm changes later, through setVm in a subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

/**
 * Abstract, so setVm and the flag bookkeeping come from a subclass such as
 * ActivityPadPanesMainHomeBindingImpl.
 */
public abstract class ActivityPadPanesMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivGiftPromotionContainer;

  @NonNull
  public final ImageView ivRightIcon1;

  @NonNull
  public final ImageView ivRightIcon2;

  @NonNull
  public final ImageView ivRightIcon3;

  @NonNull
  public final ImageView ivRightIcon4;

  @NonNull
  public final ImageView ivRightIcon5;

  @NonNull
  public final LinearLayout llDetailPaneToolbar;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final FragmentContainerView llMainRootFragment;

  @NonNull
  public final ConstraintLayout llMainRootToolbar;

  @NonNull
  public final LinearLayout llRightIconContent;

  @NonNull
  public final LinearLayout llRightSettingContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SegmentTabLayout tabMainLeft;

  @NonNull
  public final SegmentTabLayout tabMainRight;

  @Bindable
  protected MainPadHomeViewModel mVm;

  /**
   * _localFieldCount sizes the superclass table of observed values (the subclass in this document
   * passes 6). The views arrive already found and cast, and each goes into a final field, so these
   * references stay fixed for the life of the binding.
   */
  public ActivityPadPanesMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ivGiftPromotionContainer, ImageView ivRightIcon1, ImageView ivRightIcon2,
      ImageView ivRightIcon3, ImageView ivRightIcon4, ImageView ivRightIcon5,
      LinearLayout llDetailPaneToolbar, LinearLayout llMainLeft,
      FragmentContainerView llMainRootFragment, ConstraintLayout llMainRootToolbar,
      LinearLayout llRightIconContent, LinearLayout llRightSettingContent,
      RelativeLayout rlToolbar, SegmentTabLayout tabMainLeft, SegmentTabLayout tabMainRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivRightIcon1 = ivRightIcon1;
    this.ivRightIcon2 = ivRightIcon2;
    this.ivRightIcon3 = ivRightIcon3;
    this.ivRightIcon4 = ivRightIcon4;
    this.ivRightIcon5 = ivRightIcon5;
    this.llDetailPaneToolbar = llDetailPaneToolbar;
    this.llMainLeft = llMainLeft;
    this.llMainRootFragment = llMainRootFragment;
    this.llMainRootToolbar = llMainRootToolbar;
    this.llRightIconContent = llRightIconContent;
    this.llRightSettingContent = llRightSettingContent;
    this.rlToolbar = rlToolbar;
    this.tabMainLeft = tabMainLeft;
    this.tabMainRight = tabMainRight;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, and the views are
   * then rebound from null and false values.
   */
  public abstract void setVm(@Nullable MainPadHomeViewModel vm);

  @Nullable
  public MainPadHomeViewModel getVm() {
    // Returns whatever setVm last stored, or null before any call.
    return mVm;
  }

  @NonNull
  public static ActivityPadPanesMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPadPanesMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPadPanesMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityPadPanesMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_panes_main_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPadPanesMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPadPanesMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_panes_main_home, root, attachToRoot, component);
  }

  public static ActivityPadPanesMainHomeBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPadPanesMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of this layout.
    return (ActivityPadPanesMainHomeBinding)bind(component, view, R.layout.activity_pad_panes_main_home);
  }
}
