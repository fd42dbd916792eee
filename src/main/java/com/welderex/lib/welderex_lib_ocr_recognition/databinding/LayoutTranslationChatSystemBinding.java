/*
 * Declares the data-binding holder for a chat message that shows content and its translation, each
 * with a text view and an audio player. Besides the four view fields it holds two bindable
 * strings, mContent and mTranslate. The getters here read those fields, while the setters are
 * abstract and left to the concrete binding. Static inflate and bind methods create or wrap
 * layout_translation_chat_system using either the default or a given DataBindingComponent.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.widget.AppAudioPlayView;

public abstract class LayoutTranslationChatSystemBinding extends ViewDataBinding {
  @NonNull
  public final AppAudioPlayView ivVoiceContent;

  @NonNull
  public final AppAudioPlayView ivVoiceTranslate;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatTranslate;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mTranslate;

  public LayoutTranslationChatSystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppAudioPlayView ivVoiceContent, AppAudioPlayView ivVoiceTranslate,
      TextView tvChatContent, TextView tvChatTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoiceContent = ivVoiceContent;
    this.ivVoiceTranslate = ivVoiceTranslate;
    this.tvChatContent = tvChatContent;
    this.tvChatTranslate = tvChatTranslate;
  }

  /**
   * Abstract: the concrete binding decides how the value is stored and applied, and getContent
   * only returns what is currently in mContent.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  /**
   * Same contract as setContent, for the translated text that getTranslate reads back.
   */
  public abstract void setTranslate(@Nullable String translate);

  @Nullable
  public String getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must add the returned binding's root
    // to a container.
    return ViewDataBinding.<LayoutTranslationChatSystemBinding>inflateInternal(inflater, R.layout.layout_translation_chat_system, null, false, component);
  }

  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutTranslationChatSystemBinding>inflateInternal(inflater, R.layout.layout_translation_chat_system, parent, attachToParent, component);
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default component.
   */
  public static LayoutTranslationChatSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTranslationChatSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding by layout id; the cast assumes the view came from
    // layout_translation_chat_system.
    return (LayoutTranslationChatSystemBinding)bind(component, view, R.layout.layout_translation_chat_system);
  }
}
