/*
 * Declares the view references and the two bindable string properties of the user chat layout,
 * plus the factory methods that inflate or bind that layout. The setters are abstract; the
 * implementation stores the value, marks it dirty and schedules a rebind, while the getters here
 * only read the protected fields. Each factory ends in the data binding library, which resolves
 * the layout resource to a concrete binding instance.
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

public abstract class LayoutTranslationChatUserBinding extends ViewDataBinding {

  @NonNull
  public final AppAudioPlayView ivVoiceContent;

  @NonNull
  public final AppAudioPlayView ivVoiceTranslate;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatTranslate;

  /**
   * Written by the subclass setters and read back by the getters and by executeBindings; null is
   * allowed and is passed to the text view unchanged.
   */
  @Bindable
  protected String mContent;

  @Bindable
  protected String mTranslate;

  public LayoutTranslationChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppAudioPlayView ivVoiceContent, AppAudioPlayView ivVoiceTranslate, TextView tvChatContent,
      TextView tvChatTranslate) {
    // The local field count is passed through unchanged; the implementation passes 0, because it
    // watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoiceContent = ivVoiceContent;
    this.ivVoiceTranslate = ivVoiceTranslate;
    this.tvChatContent = tvChatContent;
    this.tvChatTranslate = tvChatTranslate;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setTranslate(@Nullable String translate);

  @Nullable
  public String getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the application-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_translation_chat_user and returns the binding class that the library maps to
    // that layout, typed as this class.
    return ViewDataBinding.<LayoutTranslationChatUserBinding>inflateInternal(inflater, R.layout.layout_translation_chat_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root is returned without being attached to anything.
    return ViewDataBinding.<LayoutTranslationChatUserBinding>inflateInternal(inflater, R.layout.layout_translation_chat_user, null, false, component);
  }

  public static LayoutTranslationChatUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTranslationChatUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view that has already been inflated from this layout.
    return (LayoutTranslationChatUserBinding)bind(component, view, R.layout.layout_translation_chat_user);
  }
}
