/*
 * Gives typed access to the activity_collection_lib_edit layout: a nested toolbar binding and a
 * RecyclerView, with no public field for the root. The static bind and inflate overloads wrap an
 * existing view or inflate the layout. All of them end in bind or inflateInternal with that layout
 * id, and those without a component argument pass DataBindingUtil's default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welderex.collection.R;

public abstract class ActivityCollectionLibEditBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCollectBinding layoutToolbarBd;

  @NonNull
  public final RecyclerView substanceRv;

  /**
   * Only the two views are kept here; the root view and the local field count are handed to
   * ViewDataBinding.
   */
  public ActivityCollectionLibEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarCollectBinding layoutToolbarBd, RecyclerView substanceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbarBd = layoutToolbarBd;
    this.substanceRv = substanceRv;
  }

  public static ActivityCollectionLibEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionLibEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityCollectionLibEditBinding)bind(component, view, R.layout.activity_collection_lib_edit);
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCollectionLibEditBinding)inflateInternal(inflater, R.layout.activity_collection_lib_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller places the returned root view itself.
    return (ActivityCollectionLibEditBinding)inflateInternal(inflater, R.layout.activity_collection_lib_edit, null, false, component);
  }
}
