/*
 * Types the item_ocr_gramma_keyword layout as a binding with the single view field tvTag, set once
 * by the subclass constructor. The static inflate methods build a fresh view tree and bind wraps
 * an existing one. The short forms pass DataBindingUtil's default component to the deprecated long
 * forms, which call into ViewDataBinding with the layout id and return the subclass it creates.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of item_ocr_gramma_keyword: one TextView, the tag text (tvTag, the layout's root). */
public abstract class ItemOcrGrammaKeywordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTag;

  /**
   * The subclass supplies tvTag after mapBindings has located it; this class only keeps the
   * reference.
   */
  protected ItemOcrGrammaKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  /**
   * Returns the binding, not the parent, even when attachToRoot is true; with false, the caller
   * adds the root.
   */
  @NonNull
  public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOcrGrammaKeywordBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_gramma_keyword, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters on the root element are not applied.
   */
  @NonNull
  public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOcrGrammaKeywordBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_gramma_keyword, null, false, component);
  }

  /**
   * Reuses a view tree already inflated from item_ocr_gramma_keyword instead of inflating a new
   * one.
   */
  public static ItemOcrGrammaKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOcrGrammaKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class having built a binding for this layout id from the given
    // view.
    return (ItemOcrGrammaKeywordBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_gramma_keyword);
  }
}
