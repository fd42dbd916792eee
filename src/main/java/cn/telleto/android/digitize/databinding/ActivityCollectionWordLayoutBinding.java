/*
 * Declares the entry points for the collection word layout, which exposes no view fields. Each
 * inflate and bind overload resolves to R.layout.activity_collection_word_layout, and those
 * without a component use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityCollectionWordLayoutBinding extends ViewDataBinding {
  /**
   * Only passes the component, root and local field count on to the base class.
   */
  public ActivityCollectionWordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCollectionWordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root unattached for the caller to add.
    return ViewDataBinding.<ActivityCollectionWordLayoutBinding>inflateInternal(inflater, R.layout.activity_collection_word_layout, null, false, component);
  }

  @NonNull
  public static ActivityCollectionWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionWordLayoutBinding>inflateInternal(inflater, R.layout.activity_collection_word_layout, root, attachToRoot, component);
  }

  public static ActivityCollectionWordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionWordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed to bind selects the binding, which the cast narrows to this type.
    return (ActivityCollectionWordLayoutBinding)bind(component, view, R.layout.activity_collection_word_layout);
  }
}
