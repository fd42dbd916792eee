/*
 * Exposes the LinearLayout llSearchHistory and the TextView lookAllSearchHistory of
 * search_history_header_layout_bd as non-null public fields. Both are stored once by the protected
 * constructor, from views a subclass has located. The static inflate methods build the layout and
 * its binding together, and bind recovers the binding of an existing view from the layout.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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

public abstract class SearchHistoryHeaderLayoutBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llSearchHistory;

  @NonNull
  public final android.widget.TextView lookAllSearchHistory;

  protected SearchHistoryHeaderLayoutBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llSearchHistory,
      android.widget.TextView lookAllSearchHistory) {
    // The count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearchHistory = llSearchHistory;
    this.lookAllSearchHistory = lookAllSearchHistory;
  }

  @NonNull
  public static SearchHistoryHeaderLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryHeaderLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<SearchHistoryHeaderLayoutBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_header_layout_bd, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryHeaderLayoutBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryHeaderLayoutBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives a detached view without parent layout params.
    return ViewDataBinding.<SearchHistoryHeaderLayoutBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_header_layout_bd, null, false, component);
  }

  public static SearchHistoryHeaderLayoutBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryHeaderLayoutBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view from this layout; the cast narrows the base result
    // to this type.
    return (SearchHistoryHeaderLayoutBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.search_history_header_layout_bd);
  }
}
