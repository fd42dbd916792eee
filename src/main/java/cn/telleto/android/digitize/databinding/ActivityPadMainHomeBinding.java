/*
 * Declares the views of R.layout.activity_pad_main_home that carry ids (a ConstraintLayout, a
 * LinearLayout, a FrameLayout and a SegmentTabLayout) and a bindable MainPadHomeViewModel slot.
 * Static factories build the binding through ViewDataBinding. Unlike the variable-free bindings,
 * this one leaves setVm abstract, so the concrete binding decides how a new view model is stored
 * and what rebind it triggers.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityPadMainHomeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flMainLeftContent;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final ConstraintLayout llMainRoot;

  @NonNull
  public final SegmentTabLayout tabMainLeft;

  /**
   * Holds the view model for the layout; it is protected so the concrete binding can write it.
   */
  @Bindable
  protected MainPadHomeViewModel mVm;

  /**
   * The view model is not a constructor argument; it is supplied later through setVm.
   */
  public ActivityPadMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMainLeftContent, LinearLayout llMainLeft, ConstraintLayout llMainRoot,
      SegmentTabLayout tabMainLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMainLeftContent = flMainLeftContent;
    this.llMainLeft = llMainLeft;
    this.llMainRoot = llMainRoot;
    this.tabMainLeft = tabMainLeft;
  }

  @NonNull
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPadMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPadMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPadMainHomeBinding>inflateInternal(inflater, R.layout.activity_pad_main_home, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout; the view model still has to be set afterward.
   */
  public static ActivityPadMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPadMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPadMainHomeBinding)bind(component, view, R.layout.activity_pad_main_home);
  }

  /**
   * Returns mVm, which stays null until a subclass stores a view model in it.
   */
  @Nullable
  public MainPadHomeViewModel getVm() {
    return mVm;
  }

  /**
   * Each concrete binding supplies this; callers set the view model here rather than writing mVm
   * directly.
   */
  public abstract void setVm(@Nullable MainPadHomeViewModel vm);
}
