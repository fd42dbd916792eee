/*
 * Declares the typed binding for the activity_video_microlesson_binding layout. It exposes five
 * views as final fields and three bindable variables: a toolbar config, a lesson view model and a
 * RecyclerView adapter. Their setters are abstract, so a subclass implements them. Every static
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload casts the base bind result, so callers get this type from any entry point.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.home.vm.LessonViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public abstract class ActivityVideoMicrolessonBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInputDel;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvVideoMicrolesson;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvSearchCancle;

  /**
   * Backing fields for the three variables; the getters below only return them, so each reads null
   * until its setter has run.
   */
  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected LessonViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Called by the implementing subclass with views already resolved from the inflated layout; the
   * int is the number of observable fields that subclass watches, passed straight to
   * ViewDataBinding.
   */
  public ActivityVideoMicrolessonBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInputDel, LinearLayout llRoot,
      RecyclerView rvVideoMicrolesson, EditText searchView, TextView tvSearchCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInputDel = ivInputDel;
    this.llRoot = llRoot;
    this.rvVideoMicrolesson = rvVideoMicrolesson;
    this.searchView = searchView;
    this.tvSearchCancle = tvSearchCancle;
  }

  /**
   * Abstract so the implementing subclass can store the value and mark it dirty for its next
   * binding pass.
   */
  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig baseToolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setVm(@Nullable LessonViewModel lessonViewModel);

  @Nullable
  public LessonViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses DataBindingUtil's default component; root may be null, and with attachToRoot false it
   * only supplies layout params.
   */
  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonBindingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_video_microlesson_binding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoMicrolessonBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonBindingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_video_microlesson_binding, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityVideoMicrolessonBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoMicrolessonBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVideoMicrolessonBindingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_video_microlesson_binding);
  }
}
