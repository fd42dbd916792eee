/*
 * Holds typed references to the views of activity_home_video_play and the nested binding of an
 * included layout. The views are a frame layout, an image view, two text views, a custom sliding
 * tab layout and a view pager. No bindable variables are declared, so it gives typed access to
 * views and nothing more. Instances come from the static inflate or bind methods, and each of them
 * hands the layout resource to ViewDataBinding.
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

public abstract class ActivityHomeVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvVideoTag;

  /**
   * This is a binding of the included fragment_scene_image_show layout, not a plain view, so that
   * layout's own views are reached through this object.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding includeVideoPlate;

  @NonNull
  public final android.widget.ImageView ivVideoPlate;

  @NonNull
  public final android.widget.FrameLayout llContent;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvVideoPlate;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The parameter order differs from the field order, with tvVideoTag last, so a subclass passing
   * resolved views must follow this signature and not the field list.
   */
  protected ActivityHomeVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding includeVideoPlate,
      android.widget.ImageView ivVideoPlate,
      android.widget.FrameLayout llContent,
      cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout,
      android.widget.TextView tvVideoPlate,
      androidx.viewpager.widget.ViewPager viewPager, android.widget.TextView tvVideoTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVideoTag = tvVideoTag;
    this.includeVideoPlate = includeVideoPlate;
    this.ivVideoPlate = ivVideoPlate;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvVideoPlate = tvVideoPlate;
    this.viewPager = viewPager;
  }

  /**
   * Uses DataBindingUtil's default component and the given parent. attachToRoot decides whether
   * the new root view is added to it.
   */
  @NonNull
  public static ActivityHomeVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeVideoPlayBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_home_video_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityHomeVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so layout params from any container are not applied to the new root.
    return ViewDataBinding.<ActivityHomeVideoPlayBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_home_video_play, null, false, component);
  }

  public static ActivityHomeVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from activity_home_video_play for the cast below to hold.
   */
  @Deprecated
  public static ActivityHomeVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeVideoPlayBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_home_video_play);
  }
}
