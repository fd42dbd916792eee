/*
 * Declares the typed view fields for the clean web view layout and the static inflate and bind
 * entry points that create its concrete binding. The overloads without a component pass
 * DataBindingUtil's default component, and every one targets R.layout.activity_clean_webview.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

/**
 * Holds final references to two included bindings, loading and toolbar, and four views, all
 * supplied by a subclass through the constructor.
 */
public abstract class ActivityCleanWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views are only stored here.
   */
  public ActivityCleanWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBdBinding includeLayoutLoading, LayoutToolbarBdBinding includeToolbarLayout,
      ImageView ivClose, RelativeLayout rlContent, TextView tvReload, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutLoading = includeLayoutLoading;
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.rlContent = rlContent;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root view for the caller to add.
    return ViewDataBinding.<ActivityCleanWebviewBinding>inflateInternal(inflater, R.layout.activity_clean_webview, null, false, component);
  }

  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanWebviewBinding>inflateInternal(inflater, R.layout.activity_clean_webview, root, attachToRoot, component);
  }

  public static ActivityCleanWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed to bind chooses the binding, which the cast then narrows to this type.
    return (ActivityCleanWebviewBinding)bind(component, view, R.layout.activity_clean_webview);
  }
}
