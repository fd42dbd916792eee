/*
 * Gives typed access to the seven LinearLayout rows of the collection_substance_item_lib_manager
 * layout, and creates that binding either by inflating the layout or by attaching to a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Those overloads hand the
 * layout id to ViewDataBinding, which creates the matching implementation. The implementation then
 * fills every field once, through the constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class CollectionSubstanceItemLibManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectSettingCopyLl;

  @NonNull
  public final LinearLayout collectSettingDeleteLl;

  @NonNull
  public final LinearLayout collectSettingImportLl;

  @NonNull
  public final LinearLayout collectSettingMoveLl;

  @NonNull
  public final LinearLayout collectSettingQrscanLl;

  @NonNull
  public final LinearLayout collectSettingShowLl;

  @NonNull
  public final LinearLayout collectSettingSortLl;

  /**
   * Takes the views in alphabetical order of field name, already cast by the caller, and keeps
   * each one in a final field. _localFieldCount is the number of observable fields the subclass
   * watches, and it goes straight to ViewDataBinding.
   */
  public CollectionSubstanceItemLibManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectSettingCopyLl, LinearLayout collectSettingDeleteLl,
      LinearLayout collectSettingImportLl, LinearLayout collectSettingMoveLl,
      LinearLayout collectSettingQrscanLl, LinearLayout collectSettingShowLl,
      LinearLayout collectSettingSortLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectSettingCopyLl = collectSettingCopyLl;
    this.collectSettingDeleteLl = collectSettingDeleteLl;
    this.collectSettingImportLl = collectSettingImportLl;
    this.collectSettingMoveLl = collectSettingMoveLl;
    this.collectSettingQrscanLl = collectSettingQrscanLl;
    this.collectSettingShowLl = collectSettingShowLl;
    this.collectSettingSortLl = collectSettingSortLl;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component is passed unchanged to inflateInternal together with this
   * layout's id.
   */
  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemLibManagerBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is unattached until the caller adds it
   * to a container.
   */
  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceItemLibManagerBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_manager, null, false, component);
  }

  /**
   * For a view tree that was inflated from collection_substance_item_lib_manager elsewhere, rather
   * than through inflate.
   */
  public static CollectionSubstanceItemLibManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemLibManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here, so the view must come from this same layout.
    return (CollectionSubstanceItemLibManagerBinding)bind(component, view, R.layout.collection_substance_item_lib_manager);
  }
}
