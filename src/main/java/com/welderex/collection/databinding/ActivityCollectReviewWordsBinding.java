/*
 * Holds typed references to the views of the activity_collect_review_words layout: a RecyclerView,
 * a nested toolbar binding and the root LinearLayout. The static bind and inflate overloads either
 * wrap an existing view or inflate the layout. Every path ends in bind or inflateInternal with
 * that layout id, and the overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welderex.collection.R;

public abstract class ActivityCollectReviewWordsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  /**
   * This is a binding of the included toolbar layout, not a plain view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutToolbarCollectBinding includeToolbarLayout;

  @NonNull
  public final LinearLayout llCollectionWordsRoot;

  /**
   * Stores the three views as passed; the local field count goes to ViewDataBinding and sets how
   * many observed slots it tracks.
   */
  public ActivityCollectReviewWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentRv,
      LayoutToolbarCollectBinding includeToolbarLayout, LinearLayout llCollectionWordsRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.includeToolbarLayout = includeToolbarLayout;
    this.llCollectionWordsRoot = llCollectionWordsRoot;
  }

  public static ActivityCollectReviewWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectReviewWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityCollectReviewWordsBinding)bind(component, view, R.layout.activity_collect_review_words);
  }

  @Deprecated
  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCollectReviewWordsBinding)inflateInternal(inflater, R.layout.activity_collect_review_words, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityCollectReviewWordsBinding)inflateInternal(inflater, R.layout.activity_collect_review_words, null, false, component);
  }
}
