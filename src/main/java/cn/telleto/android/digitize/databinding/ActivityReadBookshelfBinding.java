/*
 * Exposes the activity_read_bookshelf layout's views and the three values its expressions read: a
 * RecyclerView adapter, a ReadBookshelfActivity.ClickProxy for clicks and a
 * ReadBookshelfViewModel. The setters are abstract so a subclass can record what changed and
 * schedule a rebind. The getters here return the stored fields. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout's id, using DataBindingUtil's
 * default component when none is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity;
import cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityReadBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ComposeView composeReadInfo;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected ReadBookshelfActivity.ClickProxy mClick;

  @Bindable
  protected ReadBookshelfViewModel mVm;

  /**
   * Only the four views the layout names by id are typed fields here; views that only expressions
   * use stay private to the subclass.
   */
  public ActivityReadBookshelfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ComposeView composeReadInfo,
      Toolbar toolBar, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.composeReadInfo = composeReadInfo;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * ActivityReadBookshelfBindingImpl stores the adapter, marks it dirty and requests a rebind, so
   * the RecyclerView receives it on the next pass.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * ActivityReadBookshelfBindingImpl reads this proxy at the moment of a click, so while it is
   * null, the two clickable views do nothing.
   */
  public abstract void setClick(@Nullable ReadBookshelfActivity.ClickProxy click);

  @Nullable
  public ReadBookshelfActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * The view model's readPlanList LiveData feeds the list; with null, the next pass hands the list
   * a null value.
   */
  public abstract void setVm(@Nullable ReadBookshelfViewModel vm);

  @Nullable
  public ReadBookshelfViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without attaching, so the caller adds getRoot() to a window or parent itself.
   */
  @NonNull
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is of this class only while activity_read_bookshelf maps to it.
    return ViewDataBinding.<ActivityReadBookshelfBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_read_bookshelf, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadBookshelfBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_read_bookshelf, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_read_bookshelf rather than inflating a new one.
   */
  public static ActivityReadBookshelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadBookshelfBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReadBookshelfBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_read_bookshelf);
  }
}
