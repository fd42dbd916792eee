/*
 * Exposes the radio group and seven radio buttons of the collection sort dialog layout and offers
 * static factories that inflate dialog_collection_sort_layout or wrap a view already inflated from
 * it. All factories reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one
 * resource id. The concrete subclass then sets the final fields through the protected constructor.
 * Callers read the buttons and group directly to inspect or change the checked sort option.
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

public abstract class DialogCollectionSortLayoutBinding extends ViewDataBinding {
  /**
   * The group and every radio button below are assigned once in the constructor and never
   * replaced.
   */
  @NonNull
  public final android.widget.RadioGroup scbSortGroup;

  @NonNull
  public final android.widget.RadioButton sortByPinyinAToZ;

  @NonNull
  public final android.widget.RadioButton sortByPinyinZToA;

  @NonNull
  public final android.widget.RadioButton sortByTimeNear;

  @NonNull
  public final android.widget.RadioButton sortByTimeDistant;

  @NonNull
  public final android.widget.RadioButton sortByFamiliarUp;

  @NonNull
  public final android.widget.RadioButton sortByFamiliarDown;

  @NonNull
  public final android.widget.RadioButton sortByRandom;

  /**
   * The parameter order puts the two familiarity buttons before the random one, and the subclass
   * picks its array indices to fit that order.
   */
  protected DialogCollectionSortLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup scbSortGroup,
      android.widget.RadioButton sortByPinyinAToZ,
      android.widget.RadioButton sortByPinyinZToA,
      android.widget.RadioButton sortByTimeNear,
      android.widget.RadioButton sortByTimeDistant,
      android.widget.RadioButton sortByFamiliarUp,
      android.widget.RadioButton sortByFamiliarDown,
      android.widget.RadioButton sortByRandom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scbSortGroup = scbSortGroup;
    this.sortByPinyinAToZ = sortByPinyinAToZ;
    this.sortByPinyinZToA = sortByPinyinZToA;
    this.sortByTimeNear = sortByTimeNear;
    this.sortByTimeDistant = sortByTimeDistant;
    this.sortByFamiliarUp = sortByFamiliarUp;
    this.sortByFamiliarDown = sortByFamiliarDown;
    this.sortByRandom = sortByRandom;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the tree joins root or only
   * borrows its layout parameters.
   */
  @NonNull
  public static DialogCollectionSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form, passing this layout's resource id to the base class inflater.
   */
  @Deprecated
  @NonNull
  public static DialogCollectionSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionSortLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_sort_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root.
   */
  @NonNull
  public static DialogCollectionSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollectionSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionSortLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.dialog_collection_sort_layout, null, false, component);
  }

  /**
   * Wraps an existing tree with the default component instead of inflating.
   */
  public static DialogCollectionSortLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionSortLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_collection_sort_layout, since that id
    // decides the binding class built.
    return (DialogCollectionSortLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.dialog_collection_sort_layout);
  }
}
