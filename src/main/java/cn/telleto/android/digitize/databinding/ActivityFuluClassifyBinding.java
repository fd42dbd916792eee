/*
 * Declares the binding for the classify screen layout: a RecyclerView handle plus adapter and
 * FuluStudyViewModel variables whose setters are left to a subclass. The static inflate and bind
 * methods create an instance for R.layout.activity_fulu_classify or attach one to an existing
 * view, using DataBindingUtil's default component unless a component is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel;

public abstract class ActivityFuluClassifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvClassifyList;

  /**
   * Stored here so getAdapter can return it; ActivityFuluClassifyBindingImpl.setAdapter writes it
   * and marks the adapter bit dirty.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected FuluStudyViewModel mVm;

  public ActivityFuluClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvClassifyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClassifyList = rvClassifyList;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable FuluStudyViewModel vm);

  @Nullable
  public FuluStudyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFuluClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuluClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuluClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityFuluClassifyBinding>inflateInternal(inflater, R.layout.activity_fulu_classify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFuluClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ActivityFuluClassifyBinding>inflateInternal(inflater, R.layout.activity_fulu_classify, null, false, component);
  }

  public static ActivityFuluClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from activity_fulu_classify, and the cast assumes the
    // binding found for it is of this type.
    return (ActivityFuluClassifyBinding)bind(component, view, R.layout.activity_fulu_classify);
  }
}
