/*
 * Gives typed access to the activity_collection_substance_lib_layout layout and exposes only its
 * content FrameLayout. Static bind wraps an existing view, and the inflate overloads build the
 * layout. All of them end in bind or inflateInternal with this layout id; the overloads without a
 * component pass DataBindingUtil's default component, while the deprecated ones take it
 * explicitly.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class ActivityCollectionSubstanceLibLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFl;

  /**
   * Keeps just the FrameLayout; the root view and the local field count go to ViewDataBinding.
   */
  public ActivityCollectionSubstanceLibLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
  }

  public static ActivityCollectionSubstanceLibLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionSubstanceLibLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityCollectionSubstanceLibLayoutBinding)bind(component, view, R.layout.activity_collection_substance_lib_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCollectionSubstanceLibLayoutBinding)inflateInternal(inflater, R.layout.activity_collection_substance_lib_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so adding the root view to a hierarchy is left to
    // the caller.
    return (ActivityCollectionSubstanceLibLayoutBinding)inflateInternal(inflater, R.layout.activity_collection_substance_lib_layout, null, false, component);
  }
}
