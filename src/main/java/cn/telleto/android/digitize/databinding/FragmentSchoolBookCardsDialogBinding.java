/*
 * Declares the view fields and bindable variables for the school-book cards dialog layout, plus
 * static factories that inflate or bind that layout. The setters are abstract so a subclass
 * decides how each variable reaches the views; the getters only return the protected fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSchoolBookCardsDialogBinding extends ViewDataBinding {
  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ViewPager2 rvBookCards;

  /**
   * The subclass passes in views already resolved from the layout; _localFieldCount is the number
   * of observable fields it will track.
   */
  public FragmentSchoolBookCardsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabClose, ViewPager2 rvBookCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.rvBookCards = rvBookCards;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Every inflate overload ends in inflateInternal with fragment_school_book_cards_dialog; the
   * convenience forms use the default component, and the forms without a parent never attach.
   */
  @NonNull
  public static FragmentSchoolBookCardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolBookCardsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookCardsDialogBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookCardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookCardsDialogBinding>inflateInternal(inflater, R.layout.fragment_school_book_cards_dialog, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one; the cast expects a view built
   * from fragment_school_book_cards_dialog.
   */
  public static FragmentSchoolBookCardsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookCardsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSchoolBookCardsDialogBinding)bind(component, view, R.layout.fragment_school_book_cards_dialog);
  }
}
