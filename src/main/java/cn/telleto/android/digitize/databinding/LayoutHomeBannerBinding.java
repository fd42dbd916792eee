/*
 * Binds the home banner layout and exposes the banner's FrameLayout container and a close
 * ImageView as final fields. It has no bindable properties, so callers inflate or bind it and then
 * work with the views directly. The no-component overloads forward DataBindingUtil's default
 * component to deprecated overloads, which use ViewDataBinding to build the concrete subclass.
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

public abstract class LayoutHomeBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flHomeBanner;

  @NonNull
  public final android.widget.ImageView ivCloseHomeBanner;

  /**
   * The subclass passes the container first and then the close icon. Both are final once assigned.
   */
  protected LayoutHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flHomeBanner, android.widget.ImageView ivCloseHomeBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHomeBanner = flHomeBanner;
    this.ivCloseHomeBanner = ivCloseHomeBanner;
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the banner is added to root. When it is false, root supplies only
    // layout parameters.
    return ViewDataBinding.<LayoutHomeBannerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached banner root.
    return ViewDataBinding.<LayoutHomeBannerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_banner, null, false, component);
  }

  public static LayoutHomeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind choosing the binding class by this layout id.
    return (LayoutHomeBannerBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_banner);
  }
}
