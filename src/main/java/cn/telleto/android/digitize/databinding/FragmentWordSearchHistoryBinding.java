/*
 * Gives typed access to the search history layout, which holds two RecyclerViews and the root
 * NestedScrollView, and provides static bind and inflate factories for it. Overloads lacking a
 * component look up DataBindingUtil's default one and delegate to the deprecated overloads. Those
 * call the base helpers with fragment_word_search_history and cast the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

/**
 * The three view fields are final and fixed by the constructor, so the whole hierarchy must
 * already be resolved when it runs.
 */
public abstract class FragmentWordSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyRecycleView;

  @NonNull
  public final RecyclerView hotwordRecycleView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * The implementation in this package passes 0 for _localFieldCount, because this layout observes
   * nothing.
   */
  public FragmentWordSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView historyRecycleView, RecyclerView hotwordRecycleView,
      NestedScrollView nestedScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRecycleView = historyRecycleView;
    this.hotwordRecycleView = hotwordRecycleView;
    this.nestedScrollview = nestedScrollview;
  }

  /**
   * The view must be the root of an inflated fragment_word_search_history layout; the layout id
   * lets DataBindingUtil choose the binding class.
   */
  public static FragmentWordSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWordSearchHistoryBinding)bind(component, view, R.layout.fragment_word_search_history);
  }

  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the inflated view only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWordSearchHistoryBinding)inflateInternal(inflater, R.layout.fragment_word_search_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that the caller must add to a hierarchy.
    return (FragmentWordSearchHistoryBinding)inflateInternal(inflater, R.layout.fragment_word_search_history, null, false, component);
  }
}
