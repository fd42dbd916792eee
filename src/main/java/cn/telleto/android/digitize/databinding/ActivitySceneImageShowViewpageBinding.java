/*
 * Declares the binding for the scene image view-pager screen. It exposes a root FrameLayout, an
 * included loading layout and a ViewPager2 as public final fields, plus one bindable slot for the
 * SceneImageViewModel. The subclass supplies setVm, and getVm returns the stored field. The static
 * inflate overloads inflate activity_scene_image_show_viewpage, and bind wraps an existing view of
 * that layout. The shorter forms pass the default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel;

public abstract class ActivitySceneImageShowViewpageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImageRoot;

  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass's setVm stores this value, but no view in the layout is bound to it.
   */
  @Bindable
  protected SceneImageViewModel mVm;

  /**
   * The subclass passes the layout's root view itself as flImageRoot, not a separate child view.
   */
  public ActivitySceneImageShowViewpageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flImageRoot, LayoutLoadingBdBinding includeLayoutLoading,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImageRoot = flImageRoot;
    this.includeLayoutLoading = includeLayoutLoading;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable SceneImageViewModel vm);

  @Nullable
  public SceneImageViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySceneImageShowViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneImageShowViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given component and parent; with attachToRoot false, the parent only
    // supplies layout parameters.
    return ViewDataBinding.<ActivitySceneImageShowViewpageBinding>inflateInternal(inflater, R.layout.activity_scene_image_show_viewpage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneImageShowViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneImageShowViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters until it is attached
    // elsewhere.
    return ViewDataBinding.<ActivitySceneImageShowViewpageBinding>inflateInternal(inflater, R.layout.activity_scene_image_show_viewpage, null, false, component);
  }

  public static ActivitySceneImageShowViewpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneImageShowViewpageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than building a new tree.
    return (ActivitySceneImageShowViewpageBinding)bind(component, view, R.layout.activity_scene_image_show_viewpage);
  }
}
