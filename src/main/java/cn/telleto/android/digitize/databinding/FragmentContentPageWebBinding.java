/*
 * Abstract binding for the fragment_content_page_web layout, giving typed access to its tvReload
 * TextView and webviewContent FrameLayout. The inflate overloads pass that layout's resource id to
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it; the overloads
 * without a component fetch DataBindingUtil's default one and delegate. A subclass supplies the
 * view instances through the protected constructor, which stores them once.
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

public abstract class FragmentContentPageWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReload;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  protected FragmentContentPageWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReload,
      android.widget.FrameLayout webviewContent) {
    // _localFieldCount is the number of observable fields the binding watches;
    // FragmentContentPageWebBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentContentPageWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentPageWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated layout is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentContentPageWebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_content_page_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentPageWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentPageWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentContentPageWebBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_content_page_web, null, false, component);
  }

  public static FragmentContentPageWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentPageWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for view.
    return (FragmentContentPageWebBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_content_page_web);
  }
}
