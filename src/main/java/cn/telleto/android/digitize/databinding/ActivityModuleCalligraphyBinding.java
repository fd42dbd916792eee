/*
 * Typed references to the views of activity_module_calligraphy. These are a root view, two frame
 * layouts, a banner image, a recycler view, a radio group and the nested binding of an included
 * toolbar layout. No bindable variables are declared. Instances come from the static inflate
 * methods, which create the views, or from bind, which wraps views already inflated. Each route
 * passes the layout resource to ViewDataBinding.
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

public abstract class ActivityModuleCalligraphyBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast for anything more specific.
   */
  @NonNull
  public final android.view.View calligraphyDetailRoot;

  @NonNull
  public final android.widget.FrameLayout flIntro;

  @NonNull
  public final android.widget.FrameLayout flPaymentContent;

  /**
   * Nested binding of the included toolbar layout. The toolbar's views are reached through it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.ImageView ivBanner;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RadioGroup rgTab;

  /**
   * Arguments arrive in field order and are stored unchanged. _localFieldCount goes to the base
   * class.
   */
  protected ActivityModuleCalligraphyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View calligraphyDetailRoot,
      android.widget.FrameLayout flIntro,
      android.widget.FrameLayout flPaymentContent,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.ImageView ivBanner,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.RadioGroup rgTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calligraphyDetailRoot = calligraphyDetailRoot;
    this.flIntro = flIntro;
    this.flPaymentContent = flPaymentContent;
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivBanner = ivBanner;
    this.recyclerView = recyclerView;
    this.rgTab = rgTab;
  }

  /**
   * Uses the default component. The view joins root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityModuleCalligraphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModuleCalligraphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleCalligraphyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_module_calligraphy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params from a container are not applied to the new root.
   */
  @NonNull
  public static ActivityModuleCalligraphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModuleCalligraphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleCalligraphyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_module_calligraphy, null, false, component);
  }

  public static ActivityModuleCalligraphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from activity_module_calligraphy, so that the cast below holds.
   */
  @Deprecated
  public static ActivityModuleCalligraphyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModuleCalligraphyBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_module_calligraphy);
  }
}
