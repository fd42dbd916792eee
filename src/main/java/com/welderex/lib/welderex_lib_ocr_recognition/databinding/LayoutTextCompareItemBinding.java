/*
 * Declares the data-binding holder for a comparison row: original and translated text views, two
 * audio players, a copy button, an arrow and three LinearLayout containers. Subclasses pass the
 * views to the constructor, which stores each one in a public final field. The static inflate
 * methods create the row from its layout resource, and the bind methods wrap a view that already
 * exists. Overloads without a component argument pass the default DataBindingComponent, and the
 * deprecated ones take it explicitly.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.widget.AppAudioPlayView;

public abstract class LayoutTextCompareItemBinding extends ViewDataBinding {
  @NonNull
  public final AppAudioPlayView audioContent;

  @NonNull
  public final ImageView audioCopy;

  @NonNull
  public final AppAudioPlayView audioTranslate;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final LinearLayout llOriginalContent;

  @NonNull
  public final LinearLayout llOriginalCopy;

  @NonNull
  public final LinearLayout llOriginalTranslate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTranslate;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * arrive in alphabetical field order, not layout order, so callers must keep this order exactly.
   */
  public LayoutTextCompareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppAudioPlayView audioContent, ImageView audioCopy, AppAudioPlayView audioTranslate,
      ImageView itemArrow, LinearLayout llOriginalContent, LinearLayout llOriginalCopy,
      LinearLayout llOriginalTranslate, TextView tvContent, TextView tvTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioContent = audioContent;
    this.audioCopy = audioCopy;
    this.audioTranslate = audioTranslate;
    this.itemArrow = itemArrow;
    this.llOriginalContent = llOriginalContent;
    this.llOriginalCopy = llOriginalCopy;
    this.llOriginalTranslate = llOriginalTranslate;
    this.tvContent = tvContent;
    this.tvTranslate = tvTranslate;
  }

  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the row comes back unattached and the caller must
    // add it to a container.
    return ViewDataBinding.<LayoutTextCompareItemBinding>inflateInternal(inflater, R.layout.layout_text_compare_item, null, false, component);
  }

  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_text_compare_item into the given parent and returns the
    // binding created for it.
    return ViewDataBinding.<LayoutTextCompareItemBinding>inflateInternal(inflater, R.layout.layout_text_compare_item, parent, attachToParent, component);
  }

  public static LayoutTextCompareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextCompareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for the view by layout id; the cast assumes the view was
    // inflated from this layout.
    return (LayoutTextCompareItemBinding)bind(component, view, R.layout.layout_text_compare_item);
  }
}
