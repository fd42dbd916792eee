/*
 * Gives typed access to the checkbox and the two TextViews of the
 * collection_english_substance_edit_item layout. The class declares no variables, so it only
 * carries view references that callers fill directly. Each inflate and bind overload passes this
 * layout id to ViewDataBinding, and the forms without a component argument supply
 * DataBindingUtil's default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class CollectionEnglishSubstanceEditItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox contentCheck;

  @NonNull
  public final TextView contentTime;

  @NonNull
  public final TextView contentWord;

  /**
   * Parameter order is checkbox, time and then word, which does not match the slot order 1, 3 and
   * 2; contentTime and contentWord are both TextViews, so swapping them would still compile.
   */
  public CollectionEnglishSubstanceEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox contentCheck, TextView contentTime,
      TextView contentWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCheck = contentCheck;
    this.contentTime = contentTime;
    this.contentWord = contentWord;
  }

  /**
   * Inflates under root with the default component; whether the view is added to root follows
   * attachToRoot.
   */
  @NonNull
  public static CollectionEnglishSubstanceEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionEnglishSubstanceEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded as given, and it may be null.
    return ViewDataBinding.<CollectionEnglishSubstanceEditItemBinding>inflateInternal(inflater, R.layout.collection_english_substance_edit_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so no container layout parameters are
   * applied.
   */
  @NonNull
  public static CollectionEnglishSubstanceEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionEnglishSubstanceEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionEnglishSubstanceEditItemBinding>inflateInternal(inflater, R.layout.collection_english_substance_edit_item, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout instead of inflating a new one.
   */
  public static CollectionEnglishSubstanceEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionEnglishSubstanceEditItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
    return (CollectionEnglishSubstanceEditItemBinding)bind(component, view, R.layout.collection_english_substance_edit_item);
  }
}
