/*
 * Gives final references to the four LinearLayouts with ids in the
 * collection_substance_item_manager layout. The constructor stores each one once. The static
 * inflate and bind methods either create that layout or attach to an existing view of it.
 * Overloads without a component fill in DataBindingUtil's default component and delegate to
 * deprecated twins that call ViewDataBinding.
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

public abstract class CollectionSubstanceItemManagerBinding extends ViewDataBinding {
  /**
   * All four fields are LinearLayouts; the Impl casts slots 1 to 4 to that type, so each id in the
   * layout must be a LinearLayout or a subclass.
   */
  @NonNull
  public final android.widget.LinearLayout collectSettingDeleteLl;

  @NonNull
  public final android.widget.LinearLayout collectSettingMoveLl;

  @NonNull
  public final android.widget.LinearLayout collectSettingShowLl;

  @NonNull
  public final android.widget.LinearLayout collectSettingSortLl;

  protected CollectionSubstanceItemManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout collectSettingDeleteLl,
      android.widget.LinearLayout collectSettingMoveLl,
      android.widget.LinearLayout collectSettingShowLl,
      android.widget.LinearLayout collectSettingSortLl) {
    // The local field count sets how many observable fields the superclass tracks; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectSettingDeleteLl = collectSettingDeleteLl;
    this.collectSettingMoveLl = collectSettingMoveLl;
    this.collectSettingShowLl = collectSettingShowLl;
    // The parameter order, delete, move, show then sort, matches slots 1 to 4 in the Impl.
    // Swapping parameters here would swap the views callers receive.
    this.collectSettingSortLl = collectSettingSortLl;
  }

  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the resulting binding to this type.
    return ViewDataBinding.<CollectionSubstanceItemManagerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_manager, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached, with no layout params from a
    // parent.
    return ViewDataBinding.<CollectionSubstanceItemManagerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_item_manager, null, false, component);
  }

  public static CollectionSubstanceItemManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceItemManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (CollectionSubstanceItemManagerBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_item_manager);
  }
}
