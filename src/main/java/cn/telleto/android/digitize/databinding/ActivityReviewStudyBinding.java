/*
 * Holds typed references to the eleven views of the activity_review_study layout, along with a
 * ReviewStudyViewModel variable, and provides static inflate and bind entry points. The inflate
 * overloads build a fresh view tree from the layout, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component argument supply DataBindingUtil's default
 * component. The view model is read through getVm and set through setVm, which a subclass
 * implements so that setting it schedules a rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Contains no view lookup or binding logic; a subclass passes in the located views and implements
 * setVm.
 */
public abstract class ActivityReviewStudyBinding extends ViewDataBinding {
  /**
   * These four MaterialButtons are the ones whose visibility and enabled state the implementing
   * class drives from the view model.
   */
  @NonNull
  public final MaterialButton btnReviewResultContinue;

  @NonNull
  public final MaterialButton btnReviewResultMaster;

  @NonNull
  public final MaterialButton btnReviewResultNay;

  @NonNull
  public final MaterialButton btnReviewResultSure;

  @NonNull
  public final ImageView ivReviewAutoplay;

  @NonNull
  public final ImageView ivReviewClose;

  @NonNull
  public final LinearLayout llReviewBottomContent;

  @NonNull
  public final RelativeLayout rlReviewTopContent;

  @NonNull
  public final RecyclerView rvReviewShowList;

  @NonNull
  public final TextView tvReviewShowMode;

  @NonNull
  public final TextView tvReviewShowPage;

  @Bindable
  protected ReviewStudyViewModel mVm;

  /**
   * Every view argument is stored exactly as given, and the count is forwarded to the parent.
   */
  public ActivityReviewStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReviewResultContinue, MaterialButton btnReviewResultMaster,
      MaterialButton btnReviewResultNay, MaterialButton btnReviewResultSure,
      ImageView ivReviewAutoplay, ImageView ivReviewClose, LinearLayout llReviewBottomContent,
      RelativeLayout rlReviewTopContent, RecyclerView rvReviewShowList, TextView tvReviewShowMode,
      TextView tvReviewShowPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReviewResultContinue = btnReviewResultContinue;
    this.btnReviewResultMaster = btnReviewResultMaster;
    this.btnReviewResultNay = btnReviewResultNay;
    this.btnReviewResultSure = btnReviewResultSure;
    this.ivReviewAutoplay = ivReviewAutoplay;
    this.ivReviewClose = ivReviewClose;
    this.llReviewBottomContent = llReviewBottomContent;
    this.rlReviewTopContent = rlReviewTopContent;
    this.rvReviewShowList = rvReviewShowList;
    this.tvReviewShowMode = tvReviewShowMode;
    this.tvReviewShowPage = tvReviewShowPage;
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // A root-less inflate, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Binds a detached tree: root is null and attachToRoot is false.
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, null, false, component);
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it provides layout params and becomes the parent of the tree if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, root, attachToRoot, component);
  }

  public static ActivityReviewStudyBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_review_study.
    return (ActivityReviewStudyBinding)bind(component, view, R.layout.activity_review_study);
  }

  @Nullable
  public ReviewStudyViewModel getVm() {
    // Returns null before any setVm call or after setVm(null).
    return mVm;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the button
   * states are recomputed.
   */
  public abstract void setVm(@Nullable ReviewStudyViewModel vm);
}
