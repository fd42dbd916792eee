/*
 * Exposes the webviewContent FrameLayout of fragment_book_bianxi_show and offers static factories
 * to inflate that layout or bind an existing view of it. Each path calls ViewDataBinding's
 * inflateInternal or bind with this layout's resource id, and the data binding runtime supplies
 * the concrete binding. Overloads without a component use DataBindingUtil's default component; the
 * deprecated ones pass the caller's component through.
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

public abstract class FragmentBookBianxiShowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout webviewContent;

  /**
   * The concrete subclass passes the FrameLayout it found by id. This container is the only view
   * the binding exposes.
   */
  protected FragmentBookBianxiShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentBookBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root, if not null, is used
    // only for layout parameters.
    return ViewDataBinding.<FragmentBookBianxiShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_bianxi_show, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookBianxiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentBookBianxiShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_bianxi_show, null, false, component);
  }

  public static FragmentBookBianxiShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookBianxiShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding for fragment_book_bianxi_show.
    return (FragmentBookBianxiShowBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_book_bianxi_show);
  }
}
