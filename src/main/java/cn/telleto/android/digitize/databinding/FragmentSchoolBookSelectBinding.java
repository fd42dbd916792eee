/*
 * Abstract base for the school-book selection screen binding. It exposes the RecyclerView and the
 * included toolbar binding as final fields and holds a view model, a RecyclerView adapter and a
 * toolbar config as bindable fields, which subclasses update through the abstract setters. The
 * static inflate and bind methods create an instance for fragment_school_book_select or look one
 * up for an existing view. The shorter overloads pass the default binding component.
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
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class FragmentSchoolBookSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSchoolBooksSync;

  @NonNull
  public final LayoutBindingToolbarBdBinding toolBar;

  @Bindable
  protected SchoolBookSelectViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  /**
   * The two views are fixed for the life of the binding. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  public FragmentSchoolBookSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSchoolBooksSync, LayoutBindingToolbarBdBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSchoolBooksSync = rvSchoolBooksSync;
    this.toolBar = toolBar;
  }

  public abstract void setVm(@Nullable SchoolBookSelectViewModel vm);

  @Nullable
  public SchoolBookSelectViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root provides only layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentSchoolBookSelectBinding>inflateInternal(inflater, R.layout.fragment_school_book_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<FragmentSchoolBookSelectBinding>inflateInternal(inflater, R.layout.fragment_school_book_select, null, false, component);
  }

  public static FragmentSchoolBookSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_school_book_select, as the cast to this type requires.
    return (FragmentSchoolBookSelectBinding)bind(component, view, R.layout.fragment_school_book_select);
  }
}
