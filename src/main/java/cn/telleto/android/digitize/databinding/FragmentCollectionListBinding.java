/*
 * Gives typed access to the fragment_collection_list layout, whose only exposed view is the
 * RecyclerView recycleView; no variables are declared. The static inflate and bind overloads go
 * through ViewDataBinding with this layout id, and the ones without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCollectionListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * recycleView is the view the subclass found in the inflated tree; it is assigned once and
   * cannot be replaced.
   */
  protected FragmentCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; otherwise it is returned detached.
    return ViewDataBinding.<FragmentCollectionListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_collection_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is inflated on its own.
    return ViewDataBinding.<FragmentCollectionListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_collection_list, null, false, component);
  }

  public static FragmentCollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_collection_list.
    return (FragmentCollectionListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_collection_list);
  }
}
