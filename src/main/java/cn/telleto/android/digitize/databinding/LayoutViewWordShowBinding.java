/*
 * Typed handle to the word show layout, keeping its close icon, recycler and logo container in
 * final fields. The inflate overloads all reach inflateInternal with layout_view_word_show, and
 * the overloads without a component fill in DataBindingUtil's default. bind wraps a view already
 * inflated from that layout. The fields are assigned once in the constructor and never changed.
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

public abstract class LayoutViewWordShowBinding extends ViewDataBinding {
  /**
   * Set from the view with id iv_close.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Set from the view with id recycleView; no adapter is attached by this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * Set from the view with id rl_logo.
   */
  @NonNull
  public final android.widget.RelativeLayout rlLogo;

  /**
   * The parameter order close, recycler, logo matches binding slots 1, 2 and 3 in the
   * implementation, and it differs from the English word show binding's order.
   */
  protected LayoutViewWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.RelativeLayout rlLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rlLogo = rlLogo;
  }

  @NonNull
  public static LayoutViewWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters, and the new view
    // stays detached.
    return ViewDataBinding.<LayoutViewWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_view_word_show, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated without parent layout parameters.
    return ViewDataBinding.<LayoutViewWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_view_word_show, null, false, component);
  }

  public static LayoutViewWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views from layout_view_word_show, since the base bind selects the
    // binding by layout id.
    return (LayoutViewWordShowBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_view_word_show);
  }
}
