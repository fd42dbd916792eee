/*
 * Declares the typed binding for the activity_word_exam layout. It holds eight views as final
 * fields and three bindable variables: a page fragment adapter, a click proxy and an exam view
 * model. Their setters are abstract and left to a subclass, and the getters return whatever the
 * last setter stored, or null before that. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_word_exam layout id, and every bind overload
 * casts the base bind result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;
import cn.telleto.android.digitize.module.exam.adapter.ExamPageFragmentAdapter;
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel;

public abstract class ActivityWordExamBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flExamGuideContent;

  @NonNull
  public final FrameLayout flExamNightCover;

  @NonNull
  public final FrameLayout flExamTop;

  @NonNull
  public final ImageView ivExamExit;

  @NonNull
  public final ImageView ivExamGuide;

  @NonNull
  public final ImageView ivExamSetting;

  @NonNull
  public final TextView tvExamPage;

  @NonNull
  public final ViewPager2 vpExamPages;

  /**
   * Bindable backing fields; the implementing subclass writes them in its setters, and the getters
   * below read them back.
   */
  @Bindable
  protected ExamPageFragmentAdapter mAdapter;

  @Bindable
  protected WordExamActivity.ClickProxy mClick;

  @Bindable
  protected ExamHomeViewModel mVm;

  /**
   * Called by the implementing subclass with the views it resolved; the int is the count of
   * observed fields passed on to ViewDataBinding.
   */
  public ActivityWordExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flExamGuideContent, FrameLayout flExamNightCover, FrameLayout flExamTop,
      ImageView ivExamExit, ImageView ivExamGuide, ImageView ivExamSetting, TextView tvExamPage,
      ViewPager2 vpExamPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flExamGuideContent = flExamGuideContent;
    this.flExamNightCover = flExamNightCover;
    this.flExamTop = flExamTop;
    this.ivExamExit = ivExamExit;
    this.ivExamGuide = ivExamGuide;
    this.ivExamSetting = ivExamSetting;
    this.tvExamPage = tvExamPage;
    this.vpExamPages = vpExamPages;
  }

  /**
   * Implemented by a subclass; getAdapter returns null until a value has been stored.
   */
  public abstract void setAdapter(@Nullable ExamPageFragmentAdapter examPageFragmentAdapter);

  @Nullable
  public ExamPageFragmentAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable WordExamActivity.ClickProxy clickProxy);

  @Nullable
  public WordExamActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ExamHomeViewModel examHomeViewModel);

  @Nullable
  public ExamHomeViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component; root may be null, and with attachToRoot false it
   * only supplies layout params.
   */
  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the non-deprecated overloads call it
   * with the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordExamBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_word_exam, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWordExamBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_word_exam, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_word_exam, using the default component.
   */
  public static ActivityWordExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordExamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWordExamBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_word_exam);
  }
}
