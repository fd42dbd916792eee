/*
 * Typed handle on the empty-list layout. It exposes an action button, an image, a message text and
 * a retry text as final fields, filled once by the subclass constructor. Static factories inflate
 * or bind layout_list_empty with an optional parent and component. No bindable variables are
 * declared, so callers set the text and image directly on these fields.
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

public abstract class LayoutListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGo;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvRetry;

  /**
   * Views arrive in declaration order. The two TextView parameters can be swapped without a
   * compile error, so the order must match the subclass.
   */
  protected LayoutListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGo,
      android.widget.ImageView ivEmpty,
      android.widget.TextView tvEmpty,
      android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root, but the binding still wraps the
    // layout's own root.
    return ViewDataBinding.<LayoutListEmptyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_list_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so layout params are resolved only once the caller
    // adds the view.
    return ViewDataBinding.<LayoutListEmptyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_list_empty, null, false, component);
  }

  public static LayoutListEmptyBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_list_empty, because the binding class is looked up by
    // that layout id.
    return (LayoutListEmptyBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_list_empty);
  }
}
