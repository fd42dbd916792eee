/*
 * Declares the view fields and bindable variables for the school-book cards list layout: a
 * RecyclerView, an included toolbar binding, and variables for a toolbar config, a RecyclerView
 * adapter and a BookCardPageViewModel. The setters are abstract, the getters return the protected
 * fields, and static factories inflate or bind fragment_school_book_cards_list.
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
import cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class FragmentSchoolBookCardsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWordsList;

  /**
   * Binding of the included toolbar layout, exposed so callers can reach its views and variables
   * directly.
   */
  @NonNull
  public final LayoutBindingToolbarBdBinding toolBar;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BookCardPageViewModel mVm;

  /**
   * The subclass supplies the resolved RecyclerView and toolbar binding; _localFieldCount is the
   * number of observable fields it tracks.
   */
  public FragmentSchoolBookCardsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWordsList, LayoutBindingToolbarBdBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWordsList = rvWordsList;
    this.toolBar = toolBar;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable BookCardPageViewModel vm);

  @Nullable
  public BookCardPageViewModel getVm() {
    return mVm;
  }

  /**
   * Every inflate overload reaches inflateInternal with fragment_school_book_cards_list; the
   * convenience forms use the default component, and those without a parent never attach.
   */
  @NonNull
  public static FragmentSchoolBookCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolBookCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookCardsListBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookCardsListBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_list, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout; the cast expects a view inflated from
   * fragment_school_book_cards_list.
   */
  public static FragmentSchoolBookCardsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookCardsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSchoolBookCardsListBinding)bind(component, view, R.layout.fragment_school_book_cards_list);
  }
}
