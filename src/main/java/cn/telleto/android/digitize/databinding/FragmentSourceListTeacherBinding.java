/*
 * Declares the binding for the fragment_source_list_teacher layout, holding its RecyclerView and
 * SwipeRefreshLayout and one bindable RecyclerView adapter whose setter a subclass implements.
 * Static methods inflate the layout, with or without a parent, or bind a view already inflated
 * from it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.telleto.android.digitize.R;

public abstract class FragmentSourceListTeacherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSourceList;
  @NonNull
  public final SwipeRefreshLayout srlSourceList;
  /**
   * Read by getAdapter; written by the subclass's setAdapter.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;
  /**
   * The subclass passes the two views from its mapped slots along with its count of observed
   * fields.
   */
  public FragmentSourceListTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSourceList, SwipeRefreshLayout srlSourceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSourceList = rvSourceList;
    this.srlSourceList = srlSourceList;
  }
  /**
   * Abstract; the concrete binding chooses whether storing the adapter triggers a rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return (FragmentSourceListTeacherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_source_list_teacher, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSourceListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is built unattached.
    return (FragmentSourceListTeacherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_source_list_teacher, null, false, component);
  }
  /**
   * For a view already inflated from this layout.
   */
  public static FragmentSourceListTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSourceListTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding the library builds for the view.
    return (FragmentSourceListTeacherBinding)bind(component, view, R.layout.fragment_source_list_teacher);
  }
}
