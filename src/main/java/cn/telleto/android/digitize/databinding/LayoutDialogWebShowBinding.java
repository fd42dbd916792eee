/*
 * Holds typed references to the four id-bearing views of the web-show dialog layout: a close
 * FloatingActionButton, a SpinKitView loading indicator, a reload TextView and a FrameLayout
 * container. Static factories inflate or bind layout_dialog_web_show. The short overloads pass
 * DataBindingUtil's default component on to the overload that calls inflateInternal or bind. Each
 * field is final and set once in the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutDialogWebShowBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * The Impl subclass passes 0 for _localFieldCount because this layout observes nothing.
   */
  public LayoutDialogWebShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabClose, SpinKitView svLoading, TextView tvReload,
      FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<LayoutDialogWebShowBinding>inflateInternal(inflater, R.layout.layout_dialog_web_show, null, false, component);
  }

  @NonNull
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root before the binding is returned.
    return ViewDataBinding.<LayoutDialogWebShowBinding>inflateInternal(inflater, R.layout.layout_dialog_web_show, root, attachToRoot, component);
  }

  public static LayoutDialogWebShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWebShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_dialog_web_show.
    return (LayoutDialogWebShowBinding)bind(component, view, R.layout.layout_dialog_web_show);
  }
}
