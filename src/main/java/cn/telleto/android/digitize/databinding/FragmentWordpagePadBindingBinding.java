/*
 * Gives typed handles to the fragment_wordpage_pad_binding layout: toolbar image buttons, a guide
 * overlay, a ViewPager2 and a ViewStubProxy for a view that is inflated only when requested. It
 * also holds three bindable variables, a FragmentStateAdapter, a WordPagePadFragment.ClickProxy
 * and a WordSearchViewModel. The setters are abstract, so a concrete binding decides how each
 * value reaches the views, while the getters here only read the protected fields. The static bind
 * and inflate overloads use the default component when none is given and pass the layout id to the
 * base helpers.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel;

public abstract class FragmentWordpagePadBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseActivityMainContainer;

  @NonNull
  public final FrameLayout flBaseGuideContent;

  @NonNull
  public final ImageView ivBaseGuide;

  @NonNull
  public final ImageView ivNetView;

  @NonNull
  public final ImageView ivWordShare;

  @NonNull
  public final LinearLayout llWordPageGuide;

  @NonNull
  public final ImageView nextWordView;

  @NonNull
  public final ImageView preWordView;

  /**
   * Wraps a ViewStub whose layout is absent from the hierarchy until inflated, so callers should
   * check isInflated or use getViewStub before reaching its contents.
   */
  @NonNull
  public final ViewStubProxy probationViewStub;

  @NonNull
  public final ImageView scbStateView;

  @NonNull
  public final LinearLayout toolbarRightContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView webSettingView;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected WordPagePadFragment.ClickProxy mClick;

  @Bindable
  protected WordSearchViewModel mVm;

  /**
   * All view fields are final and set only here, so each one must be resolved before this
   * constructor runs.
   */
  public FragmentWordpagePadBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseActivityMainContainer, FrameLayout flBaseGuideContent,
      ImageView ivBaseGuide, ImageView ivNetView, ImageView ivWordShare,
      LinearLayout llWordPageGuide, ImageView nextWordView, ImageView preWordView,
      ViewStubProxy probationViewStub, ImageView scbStateView, LinearLayout toolbarRightContainer,
      ViewPager2 viewPager, ImageView webSettingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMainContainer = baseActivityMainContainer;
    this.flBaseGuideContent = flBaseGuideContent;
    this.ivBaseGuide = ivBaseGuide;
    this.ivNetView = ivNetView;
    this.ivWordShare = ivWordShare;
    this.llWordPageGuide = llWordPageGuide;
    this.nextWordView = nextWordView;
    this.preWordView = preWordView;
    this.probationViewStub = probationViewStub;
    this.scbStateView = scbStateView;
    this.toolbarRightContainer = toolbarRightContainer;
    this.viewPager = viewPager;
    this.webSettingView = webSettingView;
  }

  /**
   * The view must be the root of an inflated fragment_wordpage_pad_binding layout, so that
   * DataBindingUtil picks this binding class for it.
   */
  public static FragmentWordpagePadBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordpagePadBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWordpagePadBindingBinding)bind(component, view, R.layout.fragment_wordpage_pad_binding);
  }

  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding.
    return (FragmentWordpagePadBindingBinding)inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return (FragmentWordpagePadBindingBinding)inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, null, false, component);
  }

  /**
   * Abstract, so the concrete binding decides how a new adapter reaches the views; null is
   * accepted.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    // Returns null until mAdapter has been assigned.
    return mAdapter;
  }

  /**
   * Abstract like setAdapter; null is accepted, and getClick reads mClick only.
   */
  public abstract void setClick(@Nullable WordPagePadFragment.ClickProxy click);

  @Nullable
  public WordPagePadFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Abstract; null is accepted, and getVm returns whatever mVm currently holds, null before any
   * assignment.
   */
  public abstract void setVm(@Nullable WordSearchViewModel vm);

  @Nullable
  public WordSearchViewModel getVm() {
    return mVm;
  }
}
