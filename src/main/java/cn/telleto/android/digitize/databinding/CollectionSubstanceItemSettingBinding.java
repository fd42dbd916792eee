/*
 * Holds final references to the nine id-bearing views of the collection_substance_item_setting
 * layout: four LinearLayouts, two ImageViews, three TextViews and one plain View. The constructor
 * assigns each exactly once. The static inflate and bind methods either create that layout or
 * attach to a view already built from it. Overloads without a component supply DataBindingUtil's
 * default component and delegate to deprecated twins that call ViewDataBinding.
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

public abstract class CollectionSubstanceItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout collectDeleteLl;

  @NonNull
  public final android.widget.ImageView collectLabelIv;

  @NonNull
  public final android.widget.LinearLayout collectLabelLl;

  @NonNull
  public final android.widget.TextView collectLabelTv;

  @NonNull
  public final android.widget.ImageView collectMasterIv;

  /**
   * Typed as a plain View, unlike its neighbours, so callers need a cast to reach anything
   * widget-specific.
   */
  @NonNull
  public final android.view.View collectMasterLine;

  @NonNull
  public final android.widget.LinearLayout collectMasterLl;

  @NonNull
  public final android.widget.TextView collectMasterTv;

  /**
   * The Impl casts slot 9 to TextView, so the layout view with this id must be a TextView or
   * subclass.
   */
  @NonNull
  public final android.widget.TextView tvCollectMoreDelete;

  protected CollectionSubstanceItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout collectDeleteLl,
      android.widget.ImageView collectLabelIv,
      android.widget.LinearLayout collectLabelLl,
      android.widget.TextView collectLabelTv,
      android.widget.ImageView collectMasterIv,
      android.view.View collectMasterLine,
      android.widget.LinearLayout collectMasterLl,
      android.widget.TextView collectMasterTv,
      android.widget.TextView tvCollectMoreDelete) {
    // The local field count tells the superclass how many observable fields to track; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectDeleteLl = collectDeleteLl;
    this.collectLabelIv = collectLabelIv;
    this.collectLabelLl = collectLabelLl;
    this.collectLabelTv = collectLabelTv;
    this.collectMasterIv = collectMasterIv;
    this.collectMasterLine = collectMasterLine;
    this.collectMasterLl = collectMasterLl;
    this.collectMasterTv = collectMasterTv;
    // Parameters arrive in the same order as slots 1 to 9 in the Impl. Reordering them here would
    // hand callers the wrong views.
    this.tvCollectMoreDelete = tvCollectMoreDelete;
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the resulting binding to this type.
    return ViewDataBinding.<CollectionSubstanceItemSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no layout params from a
    // parent.
    return ViewDataBinding.<CollectionSubstanceItemSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_setting, null, false, component);
  }

  public static CollectionSubstanceItemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout id.
    return (CollectionSubstanceItemSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_item_setting);
  }
}
