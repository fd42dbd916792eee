/*
 * Gives typed access to the 24 views of the dialog_collection_show_setting_lib_layout dialog and
 * creates that binding by inflating the layout or by binding an existing view from it. Most
 * options come as a group: a RelativeLayout container, an ImageView toggle, a TextView label and
 * often a divider View. confirmBtn is a separate TextView. Each overload without a component
 * supplies DataBindingUtil.getDefaultComponent() and forwards to the overload that has one.
 * ViewDataBinding then builds the implementation, which fills all fields once through the
 * constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public abstract class DialogCollectionShowSettingLibLayoutBinding extends ViewDataBinding {
  /**
   * The ame group is ameDivider, ameToggle and ameWord. Its container field is posAmeLl rather
   * than an ame-named one.
   */
  @NonNull
  public final View ameDivider;

  @NonNull
  public final ImageView ameToggle;

  @NonNull
  public final TextView ameWord;

  /**
   * The chinesePinyin, define, fanti and pinyin groups each have all four parts: Divider, Ll,
   * Toggle and Word.
   */
  @NonNull
  public final View chinesePinyinDivider;

  @NonNull
  public final RelativeLayout chinesePinyinLl;

  @NonNull
  public final ImageView chinesePinyinToggle;

  @NonNull
  public final TextView chinesePinyinWord;

  /**
   * A TextView rather than a Button, so any click handling is set through the usual View listener.
   */
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View defineDivider;

  @NonNull
  public final RelativeLayout defineLl;

  @NonNull
  public final ImageView defineToggle;

  @NonNull
  public final TextView defineWord;

  @NonNull
  public final View fantiDivider;

  @NonNull
  public final RelativeLayout fantiLl;

  @NonNull
  public final ImageView fantiToggle;

  @NonNull
  public final TextView fantiWord;

  @NonNull
  public final View pinyinDivider;

  @NonNull
  public final RelativeLayout pinyinLl;

  @NonNull
  public final ImageView pinyinToggle;

  @NonNull
  public final TextView pinyinWord;

  @NonNull
  public final RelativeLayout posAmeLl;

  /**
   * The zici group has a container, toggle and label but no divider field.
   */
  @NonNull
  public final RelativeLayout ziciLl;

  @NonNull
  public final ImageView ziciToggle;

  @NonNull
  public final TextView ziciWord;

  /**
   * The 24 view parameters are in alphabetical order of field name. A layout change that adds a
   * view shifts every later argument. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public DialogCollectionShowSettingLibLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ameDivider, ImageView ameToggle, TextView ameWord,
      View chinesePinyinDivider, RelativeLayout chinesePinyinLl, ImageView chinesePinyinToggle,
      TextView chinesePinyinWord, TextView confirmBtn, View defineDivider, RelativeLayout defineLl,
      ImageView defineToggle, TextView defineWord, View fantiDivider, RelativeLayout fantiLl,
      ImageView fantiToggle, TextView fantiWord, View pinyinDivider, RelativeLayout pinyinLl,
      ImageView pinyinToggle, TextView pinyinWord, RelativeLayout posAmeLl, RelativeLayout ziciLl,
      ImageView ziciToggle, TextView ziciWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ameDivider = ameDivider;
    this.ameToggle = ameToggle;
    this.ameWord = ameWord;
    this.chinesePinyinDivider = chinesePinyinDivider;
    this.chinesePinyinLl = chinesePinyinLl;
    this.chinesePinyinToggle = chinesePinyinToggle;
    this.chinesePinyinWord = chinesePinyinWord;
    this.confirmBtn = confirmBtn;
    this.defineDivider = defineDivider;
    this.defineLl = defineLl;
    this.defineToggle = defineToggle;
    this.defineWord = defineWord;
    this.fantiDivider = fantiDivider;
    this.fantiLl = fantiLl;
    this.fantiToggle = fantiToggle;
    this.fantiWord = fantiWord;
    this.pinyinDivider = pinyinDivider;
    this.pinyinLl = pinyinLl;
    this.pinyinToggle = pinyinToggle;
    this.pinyinWord = pinyinWord;
    this.posAmeLl = posAmeLl;
    this.ziciLl = ziciLl;
    this.ziciToggle = ziciToggle;
    this.ziciWord = ziciWord;
  }

  /**
   * attachToRoot true adds the inflated dialog content to root. False only takes root's layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes the component and this dialog layout's id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_show_setting_lib_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the content stays detached until it is set on a dialog or
   * container.
   */
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It inflates with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectionShowSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_show_setting_lib_layout, null, false, component);
  }

  /**
   * Binds content that was already inflated from dialog_collection_show_setting_lib_layout, using
   * the default component.
   */
  public static DialogCollectionShowSettingLibLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectionShowSettingLibLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view matching this layout id.
    return (DialogCollectionShowSettingLibLayoutBinding)bind(component, view, R.layout.dialog_collection_show_setting_lib_layout);
  }
}
