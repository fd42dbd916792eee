/*
 * Holds the two views of the scan-history layout, a RecyclerView and an empty-state TextView, for
 * use by a concrete binding. Its static bind and inflate methods create that binding from the
 * layout.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentBookScanHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The local field count comes from the concrete subclass and is passed straight to
   * ViewDataBinding.
   */
  public FragmentBookScanHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Uses the default binding component, like the other overloads without a component argument.
   */
  public static FragmentBookScanHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBookScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookScanHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from fragment_book_scan_history.
    return (FragmentBookScanHistoryBinding)bind(component, view, R.layout.fragment_book_scan_history);
  }

  @Deprecated
  @NonNull
  public static FragmentBookScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent are passed through, so the root can take its layout params from
    // the parent.
    return (FragmentBookScanHistoryBinding)inflateInternal(inflater, R.layout.fragment_book_scan_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBookScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return (FragmentBookScanHistoryBinding)inflateInternal(inflater, R.layout.fragment_book_scan_history, null, false, component);
  }
}
