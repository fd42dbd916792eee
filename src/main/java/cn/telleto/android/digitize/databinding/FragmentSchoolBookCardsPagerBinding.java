/*
 * Abstract base for the pager screen binding. It exposes the ViewPager2 and the included toolbar
 * binding as public final fields and keeps the adapter and toolbar config as bindable fields,
 * which subclasses write through the abstract setters. The static inflate and bind methods create
 * or attach an instance for fragment_school_book_cards_pager. The shorter overloads pass the
 * default binding component.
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
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class FragmentSchoolBookCardsPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 rvBookCards;

  @NonNull
  public final LayoutBindingToolbarBdBinding toolBar;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  public FragmentSchoolBookCardsPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 rvBookCards, LayoutBindingToolbarBdBinding toolBar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks. The
    // two views are set once here and cannot be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookCards = rvBookCards;
    this.toolBar = toolBar;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentSchoolBookCardsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentSchoolBookCardsPagerBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookCardsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout parameters from a container and the
    // caller must add it.
    return ViewDataBinding.<FragmentSchoolBookCardsPagerBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_pager, null, false, component);
  }

  public static FragmentSchoolBookCardsPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookCardsPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was inflated from this layout; the cast assumes that
    // layout.
    return (FragmentSchoolBookCardsPagerBinding)bind(component, view, R.layout.fragment_school_book_cards_pager);
  }
}
