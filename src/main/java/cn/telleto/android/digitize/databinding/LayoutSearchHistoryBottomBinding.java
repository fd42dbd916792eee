/*
 * Defines the binding for the search history footer layout. It exposes the load-more container and
 * the footer text view as final fields. It declares no bindable variables, so callers change these
 * views directly through the fields. The inflate and bind helpers all delegate to ViewDataBinding
 * with R.layout.layout_search_history_bottom. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

@SuppressWarnings("unchecked")
public abstract class LayoutSearchHistoryBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final TextView tvFooter;

  /**
   * Keeps the two views exactly as passed, doing no lookup, so the subclass must pass the
   * container first and the text view second.
   */
  public LayoutSearchHistoryBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llLoadMore, TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoadMore = llLoadMore;
    this.tvFooter = tvFooter;
  }

  @NonNull
  public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the footer under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LayoutSearchHistoryBottomBinding>inflateInternal(inflater, R.layout.layout_search_history_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attaching, so the caller must add the returned view to a
    // parent.
    return ViewDataBinding.<LayoutSearchHistoryBottomBinding>inflateInternal(inflater, R.layout.layout_search_history_bottom, null, false, component);
  }

  public static LayoutSearchHistoryBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchHistoryBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for an already inflated footer view and casts the result to
    // this type.
    return (LayoutSearchHistoryBottomBinding)bind(component, view, R.layout.layout_search_history_bottom);
  }
}
