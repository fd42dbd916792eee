/*
 * Holds typed references to the views of the fragment_word_page layout and offers static factories
 * that either inflate that layout or attach to a view that has already been inflated. Each factory
 * overload without a component argument fetches DataBindingUtil's default component. It then
 * forwards to the deprecated overload that takes one, which passes the layout id to a base-class
 * helper and casts the ViewDataBinding it returns to this type. The view fields are final and are
 * set only in the constructor, so a subclass must resolve every view before calling it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout;

/**
 * Abstract, so a concrete subclass supplies the binding behaviour; callers obtain instances
 * through bind or inflate rather than the constructor.
 */
public abstract class FragmentWordPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView experienceSearchWordHint;

  @NonNull
  public final TextView experienceSearchWordTitle;

  @NonNull
  public final TextView freeWordToBuy;

  /**
   * Holds a binding for an included layout, not a View, so the loading views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final ScrollView llActivate;

  @NonNull
  public final FrameLayout payFragmentContainer;

  @NonNull
  public final RecyclerView rcRecommendWord;

  @NonNull
  public final SwipeToLoadLayout swipContentView;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final FrameLayout swipeTarget;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvReload;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * implementation in this package passes 1, for the included loading binding.
   */
  public FragmentWordPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView experienceSearchWordHint, TextView experienceSearchWordTitle,
      TextView freeWordToBuy, LayoutLoadingBdBinding includeLayoutLoading, ScrollView llActivate,
      FrameLayout payFragmentContainer, RecyclerView rcRecommendWord,
      SwipeToLoadLayout swipContentView, View swipeLoadMoreFooter, View swipeRefreshHeader,
      FrameLayout swipeTarget, TextView tvActivate, TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceSearchWordHint = experienceSearchWordHint;
    this.experienceSearchWordTitle = experienceSearchWordTitle;
    this.freeWordToBuy = freeWordToBuy;
    this.includeLayoutLoading = includeLayoutLoading;
    this.llActivate = llActivate;
    this.payFragmentContainer = payFragmentContainer;
    this.rcRecommendWord = rcRecommendWord;
    this.swipContentView = swipContentView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.tvActivate = tvActivate;
    this.tvReload = tvReload;
  }

  /**
   * The view must be the root of an inflated fragment_word_page layout; the layout id passed below
   * lets DataBindingUtil pick the matching binding class for it.
   */
  public static FragmentWordPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because the base helper returns a plain ViewDataBinding.
    return (FragmentWordPageBinding)bind(component, view, R.layout.fragment_word_page);
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWordPageBinding)inflateInternal(inflater, R.layout.fragment_word_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and the caller must add it to a hierarchy.
    return (FragmentWordPageBinding)inflateInternal(inflater, R.layout.fragment_word_page, null, false, component);
  }
}
