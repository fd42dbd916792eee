/*
 * Binds the views of the fragment_lesson_intro_detail layout, which has no bindable variables and
 * no observed fields, and exposes them as typed final fields. It holds nested bindings for the
 * included loading and toolbar layouts. The inflate overloads create the view tree from that
 * layout, and the bind overloads attach to a tree that already exists.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentLessonIntroDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeTasteBtn;

  /**
   * This field and includeToolbarLayout are bindings of included layouts rather than views; their
   * child views are reached through them.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final TextView openMemberBtn;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView userLoginTip;

  @NonNull
  public final FrameLayout webViewContent;

  /**
   * Every argument is stored unchanged into the matching final field; _localFieldCount goes to the
   * base class as the number of observed slots.
   */
  public FragmentLessonIntroDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView freeTasteBtn, LayoutLoadingBdBinding includeLayoutLoading,
      LayoutToolbarBdBinding includeToolbarLayout, TextView openMemberBtn, TextView tvReload,
      TextView userLoginTip, FrameLayout webViewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTasteBtn = freeTasteBtn;
    this.includeLayoutLoading = includeLayoutLoading;
    this.includeToolbarLayout = includeToolbarLayout;
    this.openMemberBtn = openMemberBtn;
    this.tvReload = tvReload;
    this.userLoginTip = userLoginTip;
    this.webViewContent = webViewContent;
  }

  @NonNull
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentLessonIntroDetailBinding>inflateInternal(inflater, R.layout.fragment_lesson_intro_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated tree is parentless, and its root layout parameters are applied
    // only once a caller adds it to a parent.
    return ViewDataBinding.<FragmentLessonIntroDetailBinding>inflateInternal(inflater, R.layout.fragment_lesson_intro_detail, null, false, component);
  }

  public static FragmentLessonIntroDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonIntroDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding built for this existing view tree is the one for
    // fragment_lesson_intro_detail; the cast narrows the generic result.
    return (FragmentLessonIntroDetailBinding)bind(component, view, R.layout.fragment_lesson_intro_detail);
  }
}
