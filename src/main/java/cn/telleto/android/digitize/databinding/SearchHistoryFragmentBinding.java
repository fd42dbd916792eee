/*
 * Declares the views of R.layout.search_history_fragment: a RecyclerView, a NestedScrollView and
 * the nested binding of the included search header. It also declares one bindable variable, a
 * HotWordAdapter. getAdapter returns the stored mAdapter, while setAdapter is abstract so the
 * concrete subclass can store the value and mark it dirty for the next executeBindings. The
 * factories fill in the default component and delegate to inflateInternal or bind with this layout
 * id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter;

public abstract class SearchHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyRecycleView;

  /**
   * Last value given to setAdapter; it stays null until a caller sets it.
   */
  @Bindable
  protected HotWordAdapter mAdapter;

  /**
   * Binding object of the included header layout rather than a view; its views are reached through
   * it.
   */
  @NonNull
  public final SearchHistoryHeaderLayoutBdBinding includeSearchHead;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Stores the located views; the subclass passes 1 as _localFieldCount because the header binding
   * is observed as local field 0.
   */
  public SearchHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyRecycleView, SearchHistoryHeaderLayoutBdBinding includeSearchHead,
      NestedScrollView nestedScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRecycleView = historyRecycleView;
    this.includeSearchHead = includeSearchHead;
    this.nestedScrollview = nestedScrollview;
  }

  /**
   * The implementation stores the adapter, sets dirty flag 0x2L, notifies property id 3 and
   * requests a rebind; null is accepted.
   */
  public abstract void setAdapter(@Nullable HotWordAdapter Adapter);

  @Nullable
  public HotWordAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container.
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, null, false, component);
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the layout to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, root, attachToRoot, component);
  }

  public static SearchHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from search_history_fragment, cast to this
    // type.
    return (SearchHistoryFragmentBinding)bind(component, view, R.layout.search_history_fragment);
  }
}
