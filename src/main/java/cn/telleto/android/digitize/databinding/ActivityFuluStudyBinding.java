/*
 * Declares the binding for the study screen layout: handles to an included toolbar binding, a root
 * LinearLayout, an included word search binding, a TabLayout and a ViewPager2, plus a
 * FuluStudyViewModel variable whose setter is left to a subclass. The static inflate and bind
 * methods build an instance from R.layout.activity_fulu_study or attach one to an existing view,
 * using DataBindingUtil's default component unless one is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFuluStudyBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own binding objects, so their variables and views are
   * reached through these fields.
   */
  @NonNull
  public final LayoutBindingToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final LinearLayout llFuluRoot;

  @NonNull
  public final LayoutWordSearchBdBinding searchInputLayout;

  @NonNull
  public final TabLayout tabFulu;

  @NonNull
  public final ViewPager2 vpFuluPager;

  @Bindable
  protected FuluStudyViewModel mVm;

  /**
   * Only stores the views a subclass has already located; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public ActivityFuluStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBindingToolbarBdBinding includeToolbarLayout, LinearLayout llFuluRoot,
      LayoutWordSearchBdBinding searchInputLayout, TabLayout tabFulu, ViewPager2 vpFuluPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.llFuluRoot = llFuluRoot;
    this.searchInputLayout = searchInputLayout;
    this.tabFulu = tabFulu;
    this.vpFuluPager = vpFuluPager;
  }

  public abstract void setVm(@Nullable FuluStudyViewModel vm);

  @Nullable
  public FuluStudyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, null, false, component);
  }

  public static ActivityFuluStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_fulu_study, since the result is cast to this type.
    return (ActivityFuluStudyBinding)bind(component, view, R.layout.activity_fulu_study);
  }
}
