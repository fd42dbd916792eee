/*
 * Abstract binding for fragment_detail_v5_web, exposing a Jetpack Compose ComposeView and a
 * webviewContent FrameLayout from one view tree, with no bindable variables. The inflate overloads
 * pass the layout id to ViewDataBinding.inflateInternal and bind wraps an already inflated view;
 * overloads without a component fetch DataBindingUtil's default one and delegate.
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

public abstract class FragmentDetailV5WebBinding extends ViewDataBinding {
  /**
   * ComposeView hosts Compose content inside this view tree; callers set that content on it
   * themselves.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  protected FragmentDetailV5WebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView composeView,
      android.widget.FrameLayout webviewContent) {
    // Both views are final and assigned once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentDetailV5WebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_detail_v5_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailV5WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentDetailV5WebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_detail_v5_web, null, false, component);
  }

  public static FragmentDetailV5WebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailV5WebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailV5WebBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_detail_v5_web);
  }
}
