/*
 * Exposes the activity_fulu_ckxx screen's search input binding, tab layout and ViewPager2, and
 * holds two bindable values: a FragmentStateAdapter and a FuluCkxxViewModel. The getters read the
 * protected fields directly, while the setters are abstract and left to the concrete binding.
 * Static factories inflate activity_fulu_ckxx or bind a view already inflated from it, using
 * DataBindingUtil's default component unless one is given.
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
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFuluCkxxBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWordDiscriminationSearchBdBinding searchInputLayout;

  @NonNull
  public final TabLayout tabFulu;

  @NonNull
  public final ViewPager2 vpFuluPager;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected FuluCkxxViewModel mVm;

  /**
   * The search input is an included layout binding, not a plain view, so its own views are reached
   * through it.
   */
  public ActivityFuluCkxxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWordDiscriminationSearchBdBinding searchInputLayout, TabLayout tabFulu,
      ViewPager2 vpFuluPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInputLayout = searchInputLayout;
    this.tabFulu = tabFulu;
    this.vpFuluPager = vpFuluPager;
  }

  /**
   * Left to the concrete binding; getAdapter reads back mAdapter, which stays null until a value
   * is set.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable FuluCkxxViewModel vm);

  @Nullable
  public FuluCkxxViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFuluCkxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuluCkxxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuluCkxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFuluCkxxBinding>inflateInternal(inflater, R.layout.activity_fulu_ckxx, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFuluCkxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result.
    return ViewDataBinding.<ActivityFuluCkxxBinding>inflateInternal(inflater, R.layout.activity_fulu_ckxx, null, false, component);
  }

  public static ActivityFuluCkxxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluCkxxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFuluCkxxBinding)bind(component, view, R.layout.activity_fulu_ckxx);
  }
}
