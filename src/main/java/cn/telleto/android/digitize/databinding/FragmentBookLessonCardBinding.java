/*
 * Exposes the views of the fragment_book_lesson_card layout as typed final fields and declares
 * five bindable variables: an adapter, a click proxy, a count, a position and a view model. Every
 * static inflate overload ends in ViewDataBinding.inflateInternal with that layout id, while bind
 * wraps a view that already exists, so callers either create the hierarchy or attach to one. The
 * setters are abstract, so a concrete subclass decides how each value is stored and pushed to the
 * views. The getters return only the protected fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment;
import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel;
import cn.telleto.android.digitize.widgets.AudioImageView;
import cn.telleto.android.digitize.widgets.CircleProgressBar;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract because all five variable setters have no body here, and instances come back only
 * through inflate or bind.
 */
public abstract class FragmentBookLessonCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar cpbPlayRecordProgress;

  @NonNull
  public final CardView cvLessonCardRoot;

  @NonNull
  public final ImageView ivLessonEvaluate;

  @NonNull
  public final AudioImageView ivLessonPlaySound;

  @NonNull
  public final ImageView ivZoomBig;

  @NonNull
  public final LinearLayoutCompat llDetailContent;

  @NonNull
  public final LinearLayout llVoiceInputContent;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final HorizontalScrollView nsvFlipDetails;

  @NonNull
  public final RecyclerView rvDetailWordsPinyin;

  @NonNull
  public final SegmentTabLayout tabFlipDetails;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvWordBihua;

  @NonNull
  public final TextView tvWordBushou;

  @NonNull
  public final TextView tvWordDefFlip;

  @NonNull
  public final TextView tvWordPinyin;

  @NonNull
  public final TextView tvWordPinyinFlip;

  @NonNull
  public final TextView tvWordWordFlip;

  @NonNull
  public final FrameLayout webviewContent;

  @Bindable
  protected SingleChinesePinyinAdapter mAdapter;

  @Bindable
  protected SchoolBookWordCardsDetailFragment.ClickProxy mClick;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mPos;

  @Bindable
  protected BookWordCardViewModel mVm;

  /**
   * The view references arrive already resolved from the layout and are stored once, because every
   * field is final.
   */
  public FragmentBookLessonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar cpbPlayRecordProgress, CardView cvLessonCardRoot,
      ImageView ivLessonEvaluate, AudioImageView ivLessonPlaySound, ImageView ivZoomBig,
      LinearLayoutCompat llDetailContent, LinearLayout llVoiceInputContent,
      MaterialButton materialButton2, HorizontalScrollView nsvFlipDetails,
      RecyclerView rvDetailWordsPinyin, SegmentTabLayout tabFlipDetails, TextView textView2,
      TextView tvWordBihua, TextView tvWordBushou, TextView tvWordDefFlip, TextView tvWordPinyin,
      TextView tvWordPinyinFlip, TextView tvWordWordFlip, FrameLayout webviewContent) {
    // Must come first; hands the binding component, root view and local observable field count to
    // ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbPlayRecordProgress = cpbPlayRecordProgress;
    this.cvLessonCardRoot = cvLessonCardRoot;
    this.ivLessonEvaluate = ivLessonEvaluate;
    this.ivLessonPlaySound = ivLessonPlaySound;
    this.ivZoomBig = ivZoomBig;
    this.llDetailContent = llDetailContent;
    this.llVoiceInputContent = llVoiceInputContent;
    this.materialButton2 = materialButton2;
    this.nsvFlipDetails = nsvFlipDetails;
    this.rvDetailWordsPinyin = rvDetailWordsPinyin;
    this.tabFlipDetails = tabFlipDetails;
    this.textView2 = textView2;
    this.tvWordBihua = tvWordBihua;
    this.tvWordBushou = tvWordBushou;
    this.tvWordDefFlip = tvWordDefFlip;
    this.tvWordPinyin = tvWordPinyin;
    this.tvWordPinyinFlip = tvWordPinyinFlip;
    this.tvWordWordFlip = tvWordWordFlip;
    this.webviewContent = webviewContent;
  }

  /**
   * No body here; a subclass supplies it and decides whether views refresh on each call.
   */
  public abstract void setAdapter(@Nullable SingleChinesePinyinAdapter adapter);

  @Nullable
  public SingleChinesePinyinAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable SchoolBookWordCardsDetailFragment.ClickProxy click);

  @Nullable
  public SchoolBookWordCardsDetailFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setVm(@Nullable BookWordCardViewModel vm);

  @Nullable
  public BookWordCardViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the inflated card is added
   * to root, as with LayoutInflater.
   */
  @NonNull
  public static FragmentBookLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a detached card: delegates to the component overload, which passes a null parent and
   * false for attaching.
   */
  @NonNull
  public static FragmentBookLessonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout this binding type can inflate; the generic type argument
    // types the result without a cast.
    return ViewDataBinding.<FragmentBookLessonCardBinding>inflateInternal(inflater, R.layout.fragment_book_lesson_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBookLessonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the hierarchy unattached, so the caller must
    // add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentBookLessonCardBinding>inflateInternal(inflater, R.layout.fragment_book_lesson_card, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a fragment's root, using the default
   * component.
   */
  public static FragmentBookLessonCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookLessonCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base binding type; the layout
    // id says which layout the view is bound as.
    return (FragmentBookLessonCardBinding)bind(component, view, R.layout.fragment_book_lesson_card);
  }
}
