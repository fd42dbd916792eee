/*
 * Exposes the views of activity_review_words_list: a toolbar include binding, a progress area with
 * its ProgressBar, a TabLayout and a ViewPager2. The inflate overloads build the tree from that
 * layout id, and the bind overloads wrap an existing one. Both delegate to ViewDataBinding with a
 * given or the default component. A subclass finds the parts and passes them to the protected
 * constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReviewWordsListBinding extends ViewDataBinding {
  /**
   * The toolbar include is exposed as its binding, not as a view.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  /**
   * The LinearLayout that holds the progress UI; progressBar is a separate field, so the area and
   * the bar are reached independently.
   */
  @NonNull
  public final android.widget.LinearLayout llProgressContent;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabReviewWords;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 wordsViewPager;

  /**
   * The parameter order differs from the field order: progressBar comes last, after
   * wordsViewPager, and a subclass must pass its parts in this order.
   */
  protected ActivityReviewWordsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.LinearLayout llProgressContent,
      com.google.android.material.tabs.TabLayout tabReviewWords,
      androidx.viewpager2.widget.ViewPager2 wordsViewPager,
      android.widget.ProgressBar progressBar) {
    // The superclass must be set up before the final fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.llProgressContent = llProgressContent;
    this.tabReviewWords = tabReviewWords;
    this.wordsViewPager = wordsViewPager;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityReviewWordsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used. root gives layout params, and receives the tree only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewWordsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewWordsListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_words_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewWordsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewWordsListBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_words_list, null, false, component);
  }

  public static ActivityReviewWordsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewWordsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or made for a view inflated from activity_review_words_list.
    return (ActivityReviewWordsListBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_review_words_list);
  }
}
