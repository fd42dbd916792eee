/*
 * Gives typed access to five views of fragment_translate_edit, a layout with no variables, and
 * creates the binding by inflating the layout or by wrapping an existing view. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated versions,
 * which pass the layout id to ViewDataBinding. Every view field is set once in the constructor.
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

import com.google.android.material.textfield.TextInputEditText;
import com.welderex.lib.welderex_lib_ocr_recognition.R;

public abstract class FragmentTranslateEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llToolbarTitle;

  @NonNull
  public final TextView tvEditFinish;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Views arrive in field order; _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentTranslateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etText, ImageView ivBack, LinearLayout llToolbarTitle,
      TextView tvEditFinish, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.ivBack = ivBack;
    this.llToolbarTitle = llToolbarTitle;
    this.tvEditFinish = tvEditFinish;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTranslateEditBinding bind(@NonNull View view) {
    // The view must come from fragment_translate_edit, because the result is cast to this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateEditBinding>inflateInternal(inflater, R.layout.fragment_translate_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateEditBinding>inflateInternal(inflater, R.layout.fragment_translate_edit, null, false, component);
  }

  @Deprecated
  public static FragmentTranslateEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind finds this layout's binding on the view, and the cast narrows it.
    return (FragmentTranslateEditBinding)bind(component, view, R.layout.fragment_translate_edit);
  }
}
