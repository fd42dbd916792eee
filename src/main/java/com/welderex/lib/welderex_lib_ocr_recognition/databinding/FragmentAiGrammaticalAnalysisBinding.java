/*
 * Holds typed references to the views of fragment_ai_grammatical_analysis, including a nested
 * binding for an included layout. It also provides static factories that inflate that layout or
 * bind to an existing view. Each factory ends in ViewDataBinding.inflateInternal or bind with this
 * layout id, so the data binding library creates the concrete subclass. The class declares no
 * bindable variables, so it acts purely as a view holder whose constructor stores what it
 * receives.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welderex.lib.ai.view.InterceptNestedScrollView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.welderex.widget.AppAudioPlayView;

public abstract class FragmentAiGrammaticalAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentOrigin;

  @NonNull
  public final ConstraintLayout contentTranslation;

  /**
   * This is a nested binding object rather than a View. The subclass builds it by calling
   * LayoutOcrItemMoreLayoutBinding.bind on the include's root view.
   */
  @NonNull
  public final LayoutOcrItemMoreLayoutBinding includeMore;

  @NonNull
  public final ImageView ivSentenceCopy;

  @NonNull
  public final ImageView ivSentenceCopyOrigin;

  @NonNull
  public final AppAudioPlayView ivSentenceTts;

  @NonNull
  public final AppAudioPlayView ivSentenceTtsOrigin;

  @NonNull
  public final RecyclerView recycleViewKeyWord;

  @NonNull
  public final RecyclerView recycleViewRecommend;

  /**
   * This is the layout root. The subclass reads it from slot 0 of its bindings array.
   */
  @NonNull
  public final InterceptNestedScrollView scrollView;

  /**
   * The three SpinKitView fields are separate, so each one can be shown or hidden on its own.
   */
  @NonNull
  public final SpinKitView skvGrammaticalAnalysisLoading;

  @NonNull
  public final SpinKitView skvRecommendLoading;

  @NonNull
  public final SpinKitView skvTranslateLoading;

  @NonNull
  public final NestedScrollView svOriginResult;

  @NonNull
  public final NestedScrollView svTranslateResult;

  @NonNull
  public final TextView tvGrammaticalAnalysisContent;

  @NonNull
  public final TextView tvGrammaticalAnalysisOne;

  @NonNull
  public final TextView tvGrammaticalAnalysisTwo;

  @NonNull
  public final TextView tvMaxText;

  @NonNull
  public final TextView tvOriginResult;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTranslateResult;

  @NonNull
  public final TextView tvTranslationSupport;

  /**
   * Many parameters share a type (ConstraintLayout, NestedScrollView, SpinKitView, TextView), so
   * an argument swapped by the caller would compile and bind the wrong view. Keep this order in
   * step with the subclass's super call.
   */
  public FragmentAiGrammaticalAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentOrigin, ConstraintLayout contentTranslation,
      LayoutOcrItemMoreLayoutBinding includeMore, ImageView ivSentenceCopy,
      ImageView ivSentenceCopyOrigin, AppAudioPlayView ivSentenceTts,
      AppAudioPlayView ivSentenceTtsOrigin, RecyclerView recycleViewKeyWord,
      RecyclerView recycleViewRecommend, InterceptNestedScrollView scrollView,
      SpinKitView skvGrammaticalAnalysisLoading, SpinKitView skvRecommendLoading,
      SpinKitView skvTranslateLoading, NestedScrollView svOriginResult,
      NestedScrollView svTranslateResult, TextView tvGrammaticalAnalysisContent,
      TextView tvGrammaticalAnalysisOne, TextView tvGrammaticalAnalysisTwo, TextView tvMaxText,
      TextView tvOriginResult, TextView tvRecommendTitle, TextView tvTranslateResult,
      TextView tvTranslationSupport) {
    // Forwards the observable-field count before any field is assigned, as the superclass
    // constructor requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentOrigin = contentOrigin;
    this.contentTranslation = contentTranslation;
    this.includeMore = includeMore;
    this.ivSentenceCopy = ivSentenceCopy;
    this.ivSentenceCopyOrigin = ivSentenceCopyOrigin;
    this.ivSentenceTts = ivSentenceTts;
    this.ivSentenceTtsOrigin = ivSentenceTtsOrigin;
    this.recycleViewKeyWord = recycleViewKeyWord;
    this.recycleViewRecommend = recycleViewRecommend;
    this.scrollView = scrollView;
    this.skvGrammaticalAnalysisLoading = skvGrammaticalAnalysisLoading;
    this.skvRecommendLoading = skvRecommendLoading;
    this.skvTranslateLoading = skvTranslateLoading;
    this.svOriginResult = svOriginResult;
    this.svTranslateResult = svTranslateResult;
    this.tvGrammaticalAnalysisContent = tvGrammaticalAnalysisContent;
    this.tvGrammaticalAnalysisOne = tvGrammaticalAnalysisOne;
    this.tvGrammaticalAnalysisTwo = tvGrammaticalAnalysisTwo;
    this.tvMaxText = tvMaxText;
    this.tvOriginResult = tvOriginResult;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTranslateResult = tvTranslateResult;
    this.tvTranslationSupport = tvTranslationSupport;
  }

  @NonNull
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ai_grammatical_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view starts detached.
    return ViewDataBinding.<FragmentAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ai_grammatical_analysis, null, false, component);
  }

  public static FragmentAiGrammaticalAnalysisBinding bind(@NonNull View view) {
    // Uses the default component for the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiGrammaticalAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_ai_grammatical_analysis.
    return (FragmentAiGrammaticalAnalysisBinding)bind(component, view, R.layout.fragment_ai_grammatical_analysis);
  }
}
