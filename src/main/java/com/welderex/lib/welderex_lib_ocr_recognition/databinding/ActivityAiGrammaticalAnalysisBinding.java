/*
 * Typed view holder for the activity_ai_grammatical_analysis layout. It exposes the included
 * toolbar's own binding and a ViewPager2 as final fields. Its static inflate and bind methods hand
 * the layout id to ViewDataBinding, which builds the concrete binding, and the forms without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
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

public abstract class ActivityAiGrammaticalAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Subclasses pass in the views already found in the inflated tree; the fields are final, so they
   * stay fixed for the binding's life.
   */
  protected ActivityAiGrammaticalAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new tree is added to root.
    return ViewDataBinding.<ActivityAiGrammaticalAnalysisBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_grammatical_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityAiGrammaticalAnalysisBinding>inflateInternal(inflater, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_grammatical_analysis, null, false, component);
  }

  public static ActivityAiGrammaticalAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiGrammaticalAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree already inflated from
    // activity_ai_grammatical_analysis; the result is cast to this type.
    return (ActivityAiGrammaticalAnalysisBinding)bind(component, view, com.welderex.lib.welderex_lib_ocr_recognition.R.layout.activity_ai_grammatical_analysis);
  }
}
