/*
 * Binds the activity_show_images layout and exposes its ViewPager and CirclePageIndicator as
 * fields. The inflate overloads create the view tree and the binding together, bind wraps a view
 * that is already inflated, and the shorter overloads supply the default binding component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;

import com.welderex.viewpagerindicator.CirclePageIndicator;

public abstract class ActivityShowImagesBinding extends ViewDataBinding {
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass must pass the indicator first and the ViewPager second; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public ActivityShowImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowImagesBinding>inflateInternal(inflater, R.layout.activity_show_images, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowImagesBinding>inflateInternal(inflater, R.layout.activity_show_images, null, false, component);
  }

  public static ActivityShowImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_show_images.
    return (ActivityShowImagesBinding)bind(component, view, R.layout.activity_show_images);
  }
}
