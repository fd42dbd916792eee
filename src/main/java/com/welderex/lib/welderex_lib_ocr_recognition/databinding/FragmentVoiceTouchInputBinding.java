/*
 * Gives the fragment_voice_touch_input layout a typed binding with no view fields or variables,
 * only the root view held by the base class. The static methods inflate the layout or bind an
 * existing tree of it, passing DataBindingUtil's default component unless one is given.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVoiceTouchInputBinding extends ViewDataBinding {
  /**
   * No views are passed because the implementation maps no id-bearing views beyond the root.
   */
  protected FragmentVoiceTouchInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false the container only supplies layout parameters, and the returned root
   * is not yet inside it.
   */
  @NonNull
  public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceTouchInputBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.fragment_voice_touch_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceTouchInputBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.fragment_voice_touch_input, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again.
   */
  public static FragmentVoiceTouchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTouchInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result built for the fragment_voice_touch_input layout id.
    return (FragmentVoiceTouchInputBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.fragment_voice_touch_input);
  }
}
