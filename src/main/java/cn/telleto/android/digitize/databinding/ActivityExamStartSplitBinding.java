/*
 * Binds the activity_exam_start_split layout to typed fields for an app bar, a collapsing toolbar
 * layout, a toolbar, a linear layout and a recycler view. It also holds three bindable slots, for
 * a view model, a recycler adapter and a click proxy. Callers get an instance from one of the
 * inflate methods, or from bind on a view that is already inflated. Each path passes the layout
 * resource to ViewDataBinding, which returns the binding. The variable setters are abstract, so a
 * subclass decides how values reach the slots, and the getters only read them.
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

public abstract class ActivityExamStartSplitBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbarLayout;

  @NonNull
  public final android.widget.LinearLayout llTopStars;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView nsvHomeMainContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

  /**
   * Bindable slot for the view model. It stays null until something assigns it, and getVm returns
   * it unchanged.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel mVm;

  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy mClick;

  /**
   * Receives views already resolved from the inflated hierarchy. _localFieldCount tells the base
   * class how many observable fields this binding may watch.
   */
  protected ActivityExamStartSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbarLayout,
      android.widget.LinearLayout llTopStars,
      androidx.recyclerview.widget.RecyclerView nsvHomeMainContent,
      androidx.appcompat.widget.Toolbar toolBar,
      com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.llTopStars = llTopStars;
    this.nsvHomeMainContent = nsvHomeMainContent;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Abstract, so a concrete subclass decides how the value is stored in mVm and applied to the
   * layout.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Passes whatever default component DataBindingUtil currently holds, which may be null, so
   * binding adapters registered there take part.
   */
  @NonNull
  public static ActivityExamStartSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. It inflates activity_exam_start_split under root and attaches the
   * new view only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ActivityExamStartSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamStartSplitBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_exam_start_split, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamStartSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and never attaches, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivityExamStartSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamStartSplitBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_exam_start_split, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component. The view is expected to
   * come from activity_exam_start_split.
   */
  public static ActivityExamStartSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the base bind returned a binding for activity_exam_start_split.
   */
  @Deprecated
  public static ActivityExamStartSplitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamStartSplitBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_exam_start_split);
  }
}
