/*
 * Holds the row views of the search_history_item_adapter layout as public final fields, set once
 * by the subclass constructor, and offers static factories that create or attach that layout
 * through ViewDataBinding. Each factory without a component argument forwards DataBindingUtil's
 * default component to its deprecated twin, so both paths share one layout resource and one
 * lookup. includeDeleteBtn is the nested binding of an included layout, so its views are reached
 * through it rather than directly.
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

public abstract class SearchHistoryItemAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentSysmbol;

  @NonNull
  public final android.widget.TextView contentTime;

  @NonNull
  public final android.widget.TextView contentWord;

  @NonNull
  public final android.widget.ImageView searchHistoryCollection;

  @NonNull
  public final android.widget.ImageView searchHistorySelector;

  @NonNull
  public final android.widget.LinearLayout historyItemLl;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutDeleteHisoryBtnBdBinding includeDeleteBtn;

  @NonNull
  public final cn.telleto.android.digitize.widgets.SwipeMenuLayout swipeLayout;

  /**
   * Only stores the references; _localFieldCount is the number of observable fields tracked, which
   * the implementation class passes as 0.
   */
  protected SearchHistoryItemAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentSysmbol,
      android.widget.TextView contentTime,
      android.widget.TextView contentWord,
      android.widget.ImageView searchHistoryCollection,
      android.widget.ImageView searchHistorySelector,
      android.widget.LinearLayout historyItemLl,
      cn.telleto.android.digitize.databinding.LayoutDeleteHisoryBtnBdBinding includeDeleteBtn,
      cn.telleto.android.digitize.widgets.SwipeMenuLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSysmbol = contentSysmbol;
    this.contentTime = contentTime;
    this.contentWord = contentWord;
    this.searchHistoryCollection = searchHistoryCollection;
    this.searchHistorySelector = searchHistorySelector;
    this.historyItemLl = historyItemLl;
    this.includeDeleteBtn = includeDeleteBtn;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the row to root, while false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryItemAdapterBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_item_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // it to a view group itself.
    return ViewDataBinding.<SearchHistoryItemAdapterBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_item_adapter, null, false, component);
  }

  public static SearchHistoryItemAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates no views: it maps an already inflated tree of this layout, found by the layout id.
    return (SearchHistoryItemAdapterBinding)bind(component, view, cn.telleto.android.digitize.R.layout.search_history_item_adapter);
  }
}
