/*
 * Gives typed access to the book-words screen: a list view, an included toolbar binding, and
 * bindable adapter, toolbar config and BookWordsViewModel variables. The getters return the
 * protected fields as last stored. The abstract setters leave it to a subclass to record what
 * changed and schedule a rebind. The static bind and inflate overloads resolve through
 * ViewDataBinding to the fragment_school_book_words layout, supplying DataBindingUtil's default
 * component when no component is passed.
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
import cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class FragmentSchoolBookWordsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBookUnits;

  /**
   * Binding of the included toolbar layout; the toolbar's views and config are reached through it.
   */
  @NonNull
  public final LayoutBindingToolbarBdBinding toolBar;

  /**
   * Read by getAdapter; writes are meant to go through setAdapter so that a rebind follows the
   * change.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected BookWordsViewModel mVm;

  /**
   * The subclass supplies the located views and its count of observed local fields.
   */
  public FragmentSchoolBookWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvBookUnits, LayoutBindingToolbarBdBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookUnits = rvBookUnits;
    this.toolBar = toolBar;
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one.
   */
  public static FragmentSchoolBookWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @Nullable
  public BookWordsViewModel getVm() {
    return mVm;
  }

  /**
   * Setting a value does not touch the views directly; the change shows only when the subclass's
   * scheduled rebind runs.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  public abstract void setVm(@Nullable BookWordsViewModel vm);

  @Deprecated
  public static FragmentSchoolBookWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSchoolBookWordsBinding)bind(component, view, R.layout.fragment_school_book_words);
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSchoolBookWordsBinding)inflateInternal(inflater, R.layout.fragment_school_book_words, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the returned root view is detached and has no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSchoolBookWordsBinding)inflateInternal(inflater, R.layout.fragment_school_book_words, null, false, component);
  }
}
