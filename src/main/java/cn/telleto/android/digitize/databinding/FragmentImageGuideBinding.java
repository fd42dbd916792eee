/*
 * Typed access to the views of the fragment_image_guide layout: a CirclePageIndicator, the root
 * RelativeLayout llRoot and a ViewPager, all final fields set once by the constructor from a
 * concrete subclass. The static bind and inflate overloads lead to ViewDataBinding's bind or
 * inflateInternal with this layout's id. Overloads that take no component use DataBindingUtil's
 * default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;

import com.welderex.viewpagerindicator.CirclePageIndicator;

public abstract class FragmentImageGuideBinding extends ViewDataBinding {
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The three views arrive already found by the subclass's mapping and stay fixed for the life of
   * the binding.
   */
  public FragmentImageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator indicator, RelativeLayout llRoot, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.llRoot = llRoot;
    this.viewpager = viewpager;
  }

  public static FragmentImageGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_image_guide, the layout whose id is
    // passed here.
    return (FragmentImageGuideBinding)bind(component, view, R.layout.fragment_image_guide);
  }

  @Deprecated
  @NonNull
  public static FragmentImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentImageGuideBinding)inflateInternal(inflater, R.layout.fragment_image_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return (FragmentImageGuideBinding)inflateInternal(inflater, R.layout.fragment_image_guide, null, false, component);
  }
}
