/*
 * Gives typed access to the three views of the search_history_v5_fragment layout as public final
 * fields, assigned once in the constructor from the slots the implementation class maps. Static
 * inflate overloads build the layout with or without a parent, and bind attaches to a tree already
 * inflated from it. The overloads that take no component pass DataBindingUtil's default one, so
 * every path ends in ViewDataBinding with the same layout resource.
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

public abstract class SearchHistoryV5FragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clearGroup;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecycleView;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollview;

  protected SearchHistoryV5FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clearGroup,
      androidx.recyclerview.widget.RecyclerView historyRecycleView,
      androidx.core.widget.NestedScrollView nestedScrollview) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearGroup = clearGroup;
    this.historyRecycleView = historyRecycleView;
    this.nestedScrollview = nestedScrollview;
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; when false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_v5_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.search_history_v5_fragment, null, false, component);
  }

  public static SearchHistoryV5FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryV5FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the given, already inflated
    // view.
    return (SearchHistoryV5FragmentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.search_history_v5_fragment);
  }
}
