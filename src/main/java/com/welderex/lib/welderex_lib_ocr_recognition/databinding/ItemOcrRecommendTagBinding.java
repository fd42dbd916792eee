package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOcrRecommendTagBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBinding includeMore;

  @NonNull
  public final android.widget.ImageView ivSentenceCopy;

  @NonNull
  public final android.widget.ImageView ivSentenceCopyOrigin;

  @NonNull
  public final com.welderex.widget.AppAudioPlayView ivSentenceTts;

  @NonNull
  public final com.welderex.widget.AppAudioPlayView ivSentenceTtsOrigin;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewKeyWord;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleViewRecommend;

  @NonNull
  public final android.widget.TextView tvMaxText;

  @NonNull
  public final android.widget.TextView tvOriginResult;

  protected ItemOcrRecommendTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBinding includeMore,
      android.widget.ImageView ivSentenceCopy,
      android.widget.ImageView ivSentenceCopyOrigin,
      com.welderex.widget.AppAudioPlayView ivSentenceTts,
      com.welderex.widget.AppAudioPlayView ivSentenceTtsOrigin,
      androidx.recyclerview.widget.RecyclerView recycleViewKeyWord,
      androidx.recyclerview.widget.RecyclerView recycleViewRecommend,
      android.widget.TextView tvMaxText,
      android.widget.TextView tvOriginResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMore = includeMore;
    this.ivSentenceCopy = ivSentenceCopy;
    this.ivSentenceCopyOrigin = ivSentenceCopyOrigin;
    this.ivSentenceTts = ivSentenceTts;
    this.ivSentenceTtsOrigin = ivSentenceTtsOrigin;
    this.recycleViewKeyWord = recycleViewKeyWord;
    this.recycleViewRecommend = recycleViewRecommend;
    this.tvMaxText = tvMaxText;
    this.tvOriginResult = tvOriginResult;
  }

  @NonNull
  public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOcrRecommendTagBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_recommend_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOcrRecommendTagBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_recommend_tag, null, false, component);
  }

  public static ItemOcrRecommendTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOcrRecommendTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOcrRecommendTagBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.item_ocr_recommend_tag);
  }
}
