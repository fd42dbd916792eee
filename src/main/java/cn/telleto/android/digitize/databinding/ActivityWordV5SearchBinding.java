/*
 * Declares the typed handle to the views of the activity_word_v5_search layout and to its two
 * bindable variables, a PageCallbackV5ViewModel and a click proxy. Callers get an instance through
 * inflate or bind, which all pass this one layout resource to ViewDataBinding. They then hand over
 * the variables through the abstract setters, whose concrete versions decide how each change
 * reaches the views. The public final view fields are filled once in the constructor and never
 * reassigned.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity;
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel;

public abstract class ActivityWordV5SearchBinding extends ViewDataBinding {

  /**
   * Written by the concrete setVm and read back by getVm and during rebinding.
   */
  @Bindable
  protected PageCallbackV5ViewModel mVm;
  @Bindable
  protected WordSearchV5Activity.ClickProxy mClick;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView ivBackHome;
  @NonNull
  public final ImageView ivInputDel;
  @NonNull
  public final LinearLayout llSearchToobar;
  @NonNull
  public final EditText searchView;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the five views arrive
   * already resolved and cast.
   */
  public ActivityWordV5SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBackHome, ImageView ivInputDel,
      LinearLayout llSearchToobar, EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBackHome = ivBackHome;
    this.ivInputDel = ivInputDel;
    this.llSearchToobar = llSearchToobar;
    this.searchView = searchView;
  }

  public abstract void setVm(@Nullable PageCallbackV5ViewModel vm);

  public abstract void setClick(@Nullable WordSearchV5Activity.ClickProxy click);

  @Nullable
  public PageCallbackV5ViewModel getVm() {
    return mVm;
  }

  @Nullable
  public WordSearchV5Activity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordV5SearchBinding>inflateInternal(inflater, R.layout.activity_word_v5_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordV5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityWordV5SearchBinding>inflateInternal(inflater, R.layout.activity_word_v5_search, null, false, component);
  }

  public static ActivityWordV5SearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordV5SearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here decides which binding class is built, so view should be the root of an
    // activity_word_v5_search inflation.
    return (ActivityWordV5SearchBinding)bind(component, view, R.layout.activity_word_v5_search);
  }
}
