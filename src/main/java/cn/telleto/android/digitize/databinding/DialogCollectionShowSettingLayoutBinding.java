/*
 * Holds typed references to the views of the dialog_collection_show_setting_layout layout and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource id. The concrete subclass picked for that id builds the instance and fills
 * the final fields through the protected constructor. Callers then read the view fields directly;
 * nothing in this class reassigns them after construction.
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

public abstract class DialogCollectionShowSettingLayoutBinding extends ViewDataBinding {
  /**
   * Four image toggles, four row containers, three dividers, three word labels and a confirm
   * button, each assigned once in the constructor; pinyin, fanti and define each have a divider
   * field while zici has none.
   */
  @NonNull
  public final android.widget.ImageView defineToggle;

  @NonNull
  public final android.widget.ImageView fantiToggle;

  @NonNull
  public final android.widget.ImageView pinyinToggle;

  @NonNull
  public final android.widget.ImageView ziciToggle;

  @NonNull
  public final android.widget.LinearLayout ziciLl;

  @NonNull
  public final android.widget.LinearLayout pinyinLl;

  @NonNull
  public final android.widget.LinearLayout fantiLl;

  @NonNull
  public final android.widget.LinearLayout defineLl;

  @NonNull
  public final android.view.View pinyinDivider;

  @NonNull
  public final android.view.View fantiDivider;

  @NonNull
  public final android.view.View defineDivider;

  @NonNull
  public final android.widget.TextView ziciWord;

  @NonNull
  public final android.widget.TextView pinyinWord;

  @NonNull
  public final android.widget.TextView defineWord;

  @NonNull
  public final android.widget.TextView confirmBtn;

  /**
   * _localFieldCount tells the base class how many observable fields to watch, and the subclass
   * passes 0. The assignments below run in a different order from the parameters, but each
   * parameter goes to the field of the same name, so only the parameter order matters to a
   * subclass building the argument list.
   */
  protected DialogCollectionShowSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView defineToggle,
      android.widget.ImageView fantiToggle,
      android.widget.ImageView pinyinToggle,
      android.widget.ImageView ziciToggle,
      android.widget.LinearLayout ziciLl,
      android.widget.LinearLayout pinyinLl,
      android.widget.LinearLayout fantiLl,
      android.widget.LinearLayout defineLl,
      android.view.View pinyinDivider,
      android.view.View fantiDivider,
      android.view.View defineDivider,
      android.widget.TextView ziciWord,
      android.widget.TextView pinyinWord,
      android.widget.TextView defineWord,
      android.widget.TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ziciLl = ziciLl;
    this.pinyinLl = pinyinLl;
    this.fantiLl = fantiLl;
    this.defineLl = defineLl;
    this.pinyinDivider = pinyinDivider;
    this.fantiDivider = fantiDivider;
    this.defineDivider = defineDivider;
    this.ziciWord = ziciWord;
    this.pinyinWord = pinyinWord;
    this.defineWord = defineWord;
    this.confirmBtn = confirmBtn;
    this.defineToggle = defineToggle;
    this.fantiToggle = fantiToggle;
    this.pinyinToggle = pinyinToggle;
    this.ziciToggle = ziciToggle;
  }

  /**
   * Fills in the default binding component. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an untyped Object and hands it, with this layout's resource id,
   * to the base class inflater.
   */
  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view's layout attributes are not resolved against a
   * container and the result is left unattached for the caller to place.
   */
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout, null, false, component);
  }

  /**
   * Does not inflate; it wraps an existing view tree with the default component.
   */
  public static DialogCollectionShowSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionShowSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_collection_show_setting_layout, since
    // that resource id selects which binding class the base method builds.
    return (DialogCollectionShowSettingLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_collection_show_setting_layout);
  }
}
