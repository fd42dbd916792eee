/*
 * Declares the fields and the inflate and bind entry points for the collection edit layout, which
 * holds a centered toolbar include and a RecyclerView. Every factory targets
 * R.layout.activity_collection_edit, and the overloads without a component use DataBindingUtil's
 * default.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

/**
 * Two references: the included toolbar binding and the list view, both set once in the
 * constructor.
 */
public abstract class ActivityCollectionEditBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCenterizeBdBinding includeToolbarLayout;

  @NonNull
  public final RecyclerView substanceRv;

  /**
   * Only stores the references passed in; the subclass casts them from its bindings array.
   */
  public ActivityCollectionEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarCenterizeBdBinding includeToolbarLayout,
      RecyclerView substanceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.substanceRv = substanceRv;
  }

  @NonNull
  public static ActivityCollectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root view.
    return ViewDataBinding.<ActivityCollectionEditBinding>inflateInternal(inflater, R.layout.activity_collection_edit, null, false, component);
  }

  @NonNull
  public static ActivityCollectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionEditBinding>inflateInternal(inflater, R.layout.activity_collection_edit, root, attachToRoot, component);
  }

  public static ActivityCollectionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, and the cast narrows it to this type.
    return (ActivityCollectionEditBinding)bind(component, view, R.layout.activity_collection_edit);
  }
}
