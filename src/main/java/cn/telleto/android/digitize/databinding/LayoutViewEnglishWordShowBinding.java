/*
 * Typed handle to the English word show layout, holding its close icon, recycler and logo
 * container as final fields set once in the constructor. The inflate overloads route through
 * inflateInternal with layout_view_english_word_show. They fill in the default binding component
 * when the caller gives none. bind attaches to an existing view of that layout, and each field
 * keeps the view found at that time.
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

public abstract class LayoutViewEnglishWordShowBinding extends ViewDataBinding {
  /**
   * Set from the view with id iv_close.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Set from the view with id recycleView; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * Set from the view with id rl_logo.
   */
  @NonNull
  public final android.widget.RelativeLayout rlLogo;

  /**
   * The parameters come in the order recycler, logo, close, which differs from the field order;
   * the implementation passes them from binding slots 1, 2 and 3 in this same order.
   */
  protected LayoutViewEnglishWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.RelativeLayout rlLogo, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rlLogo = rlLogo;
  }

  @NonNull
  public static LayoutViewEnglishWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewEnglishWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root lends only layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<LayoutViewEnglishWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_view_english_word_show, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewEnglishWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutViewEnglishWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<LayoutViewEnglishWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_view_english_word_show, null, false, component);
  }

  public static LayoutViewEnglishWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewEnglishWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by the layout id, so the cast holds only for a view from
    // layout_view_english_word_show.
    return (LayoutViewEnglishWordShowBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_view_english_word_show);
  }
}
