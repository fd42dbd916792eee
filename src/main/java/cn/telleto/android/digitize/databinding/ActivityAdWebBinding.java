/*
 * Gives typed access to the ad web page layout: nested bindings for an included loading layout and
 * an included toolbar layout, a close icon, an empty-state icon, a reload text and a frame for web
 * content. The class declares no bindable variables. Instances come from the static inflate
 * overloads or from bind on an existing view, and component-less overloads use DataBindingUtil's
 * default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityAdWebBinding extends ViewDataBinding {
  /**
   * Binding of the included loading layout, nested inside this one. Views inside that include are
   * reached through this field, not through this class.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  public ActivityAdWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBdBinding includeLayoutLoading, LayoutToolbarBdBinding includeToolbarLayout,
      ImageView ivClose, ImageView ivEmptyIcon, TextView tvReload, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutLoading = includeLayoutLoading;
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the inflated root has no parent yet.
    return ViewDataBinding.<ActivityAdWebBinding>inflateInternal(inflater, R.layout.activity_ad_web, null, false, component);
  }

  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdWebBinding>inflateInternal(inflater, R.layout.activity_ad_web, root, attachToRoot, component);
  }

  public static ActivityAdWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from activity_ad_web. The cast depends on the view having
    // come from that layout.
    return (ActivityAdWebBinding)bind(component, view, R.layout.activity_ad_web);
  }
}
