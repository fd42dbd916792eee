/*
 * Gives typed access to the book index layout: a nested binding for an included back layout, two
 * indicator images, three spacers, a segment tab layout, a sliding tab layout and a ViewPager. The
 * class holds no bindable variables, so its only job is to keep these view references together.
 * Instances come from the static inflate overloads, which build the layout's view tree, or from
 * bind, which wraps an existing one. Overloads without a component use DataBindingUtil's default.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout;

public abstract class ActivityBookIndexBinding extends ViewDataBinding {
  /**
   * Nested binding for the included back layout. Its views are reached through this field.
   */
  @NonNull
  public final LayoutCommonBackBdBinding includeBack;

  @NonNull
  public final ImageView ivTabIndicator01;

  @NonNull
  public final ImageView ivTabIndicator02;

  /**
   * Three Space views, left, middle and right. This class stores them but sets no size or
   * visibility on them.
   */
  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceMiddle;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final SegmentTabLayout stMiddleTab;

  @NonNull
  public final SlidingTabLayout tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nine views follow the base-class arguments. The order must match the parameter list, since
   * each view is assigned to the field of the same name.
   */
  public ActivityBookIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonBackBdBinding includeBack, ImageView ivTabIndicator01, ImageView ivTabIndicator02,
      Space spaceLeft, Space spaceMiddle, Space spaceRight, SegmentTabLayout stMiddleTab,
      SlidingTabLayout tabIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBack = includeBack;
    this.ivTabIndicator01 = ivTabIndicator01;
    this.ivTabIndicator02 = ivTabIndicator02;
    this.spaceLeft = spaceLeft;
    this.spaceMiddle = spaceMiddle;
    this.spaceRight = spaceRight;
    this.stMiddleTab = stMiddleTab;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBookIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityBookIndexBinding>inflateInternal(inflater, R.layout.activity_book_index, null, false, component);
  }

  @NonNull
  public static ActivityBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookIndexBinding>inflateInternal(inflater, R.layout.activity_book_index, root, attachToRoot, component);
  }

  public static ActivityBookIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from activity_book_index, and the cast depends on it coming
    // from that layout.
    return (ActivityBookIndexBinding)bind(component, view, R.layout.activity_book_index);
  }
}
