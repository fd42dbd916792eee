/*
 * Typed handle on the listening result layout. It exposes 26 views as final fields, among them a
 * calendar, a MotionLayout share root, QR and share images, and text views for counts, times, days
 * and stars. It also declares eight bindable values: highlevel, days, star, percent, allTimes,
 * allCount, allTimesUnit and correct. Each value has a getter that returns its protected field and
 * a setter left abstract for the subclass. Static factories inflate or bind
 * layout_listen_result_content and differ only in parent, attach flag and component.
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

public abstract class LayoutListenResultContentBinding extends ViewDataBinding {
  @NonNull
  public final com.haibin.calendarview.CalendarView calendarView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView2;

  /**
   * A MotionLayout, so callers can drive its transitions directly through this field.
   */
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout clReviewShareRoot;

  @NonNull
  public final android.view.View dividerLineAccomplish;

  @NonNull
  public final android.view.View dividerLinePercent;

  @NonNull
  public final android.view.View dividerLineTimes;

  @NonNull
  public final android.widget.FrameLayout flReviewQrContent;

  @NonNull
  public final android.widget.ImageView ivAccomplish;

  @NonNull
  public final android.widget.ImageView ivReviewQR;

  @NonNull
  public final android.widget.ImageView ivReviewShareImage;

  @NonNull
  public final android.widget.ImageView ivShareImageBg;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  /**
   * The names llAcoomplishDataContent and llReviewPercentConetnt must be used exactly as spelled,
   * because callers refer to these field names.
   */
  @NonNull
  public final android.widget.LinearLayout llAcoomplishDataContent;

  @NonNull
  public final android.widget.LinearLayout llReviewPercentConetnt;

  @NonNull
  public final android.widget.LinearLayout llReviewQuestionResult;

  @NonNull
  public final android.widget.LinearLayout llReviewResultQr;

  @NonNull
  public final android.widget.TextView tvReadStars;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvResultSubtitle;

  @NonNull
  public final android.widget.TextView tvResultTimesUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvResultTitle;

  @NonNull
  public final android.widget.TextView tvReviewDaysCount;

  @NonNull
  public final android.widget.TextView tvReviewLocalTime;

  @NonNull
  public final android.widget.TextView tvReviewPercentCount;

  @NonNull
  public final android.widget.TextView tvReviewRightCount;

  @NonNull
  public final android.widget.TextView tvReviewTimeCount;

  @NonNull
  public final android.widget.TextView tvReviewTodayCount;

  /**
   * This and the seven fields below are boxed, so each may be null. Any code that unboxes one, for
   * arithmetic or an if, must check for null first.
   */
  @Bindable
  protected java.lang.Boolean mHighlevel;

  @Bindable
  protected java.lang.Integer mDays;

  @Bindable
  protected java.lang.Integer mStar;

  @Bindable
  protected java.lang.Integer mPercent;

  /**
   * The only Long among the values. The others are Integer, Boolean or String, so a setter call
   * needs a long value or an explicit Long.
   */
  @Bindable
  protected java.lang.Long mAllTimes;

  @Bindable
  protected java.lang.Integer mAllCount;

  /**
   * A String, unlike the numeric values around it.
   */
  @Bindable
  protected java.lang.String mAllTimesUnit;

  @Bindable
  protected java.lang.Integer mCorrect;

  /**
   * The subclass must pass all 26 views in declaration order. Among them are eight TextView
   * parameters and five LinearLayout parameters, so a swapped argument still compiles but puts the
   * wrong view in a field.
   */
  protected LayoutListenResultContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.haibin.calendarview.CalendarView calendarView,
      com.google.android.material.card.MaterialCardView cardView2,
      androidx.constraintlayout.motion.widget.MotionLayout clReviewShareRoot,
      android.view.View dividerLineAccomplish,
      android.view.View dividerLinePercent,
      android.view.View dividerLineTimes,
      android.widget.FrameLayout flReviewQrContent,
      android.widget.ImageView ivAccomplish,
      android.widget.ImageView ivReviewQR,
      android.widget.ImageView ivReviewShareImage,
      android.widget.ImageView ivShareImageBg,
      android.widget.LinearLayout linearLayout,
      android.widget.LinearLayout llAcoomplishDataContent,
      android.widget.LinearLayout llReviewPercentConetnt,
      android.widget.LinearLayout llReviewQuestionResult,
      android.widget.LinearLayout llReviewResultQr,
      android.widget.TextView tvReadStars,
      androidx.appcompat.widget.AppCompatTextView tvResultSubtitle,
      android.widget.TextView tvResultTimesUnit,
      androidx.appcompat.widget.AppCompatTextView tvResultTitle,
      android.widget.TextView tvReviewDaysCount,
      android.widget.TextView tvReviewLocalTime,
      android.widget.TextView tvReviewPercentCount,
      android.widget.TextView tvReviewRightCount,
      android.widget.TextView tvReviewTimeCount,
      android.widget.TextView tvReviewTodayCount) {
    // The parent constructor runs first. Every field below is then assigned exactly once, and
    // being final, none can change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.cardView2 = cardView2;
    this.clReviewShareRoot = clReviewShareRoot;
    this.dividerLineAccomplish = dividerLineAccomplish;
    this.dividerLinePercent = dividerLinePercent;
    this.dividerLineTimes = dividerLineTimes;
    this.flReviewQrContent = flReviewQrContent;
    this.ivAccomplish = ivAccomplish;
    this.ivReviewQR = ivReviewQR;
    this.ivReviewShareImage = ivReviewShareImage;
    this.ivShareImageBg = ivShareImageBg;
    this.linearLayout = linearLayout;
    this.llAcoomplishDataContent = llAcoomplishDataContent;
    this.llReviewPercentConetnt = llReviewPercentConetnt;
    this.llReviewQuestionResult = llReviewQuestionResult;
    this.llReviewResultQr = llReviewResultQr;
    this.tvReadStars = tvReadStars;
    this.tvResultSubtitle = tvResultSubtitle;
    this.tvResultTimesUnit = tvResultTimesUnit;
    this.tvResultTitle = tvResultTitle;
    this.tvReviewDaysCount = tvReviewDaysCount;
    this.tvReviewLocalTime = tvReviewLocalTime;
    this.tvReviewPercentCount = tvReviewPercentCount;
    this.tvReviewRightCount = tvReviewRightCount;
    this.tvReviewTimeCount = tvReviewTimeCount;
    this.tvReviewTodayCount = tvReviewTodayCount;
  }

  /**
   * Left to the subclass. The getter below only reads mHighlevel, so the value it returns depends
   * on whether that setter stores into the field.
   */
  public abstract void setHighlevel(@Nullable java.lang.Boolean highlevel);

  @Nullable
  public java.lang.Boolean getHighlevel() {
    // Returns null until a value has been stored, so callers must not unbox it without a check.
    return mHighlevel;
  }

  public abstract void setDays(@Nullable java.lang.Integer days);

  @Nullable
  public java.lang.Integer getDays() {
    // Boxed Integer, null before any value is stored.
    return mDays;
  }

  public abstract void setStar(@Nullable java.lang.Integer star);

  @Nullable
  public java.lang.Integer getStar() {
    return mStar;
  }

  public abstract void setPercent(@Nullable java.lang.Integer percent);

  @Nullable
  public java.lang.Integer getPercent() {
    // Returned as stored. No range is enforced here, so nothing limits it to 0 through 100.
    return mPercent;
  }

  public abstract void setAllTimes(@Nullable java.lang.Long allTimes);

  @Nullable
  public java.lang.Long getAllTimes() {
    // Boxed Long, null before any value is stored. Unboxing it unchecked would throw a
    // NullPointerException.
    return mAllTimes;
  }

  public abstract void setAllCount(@Nullable java.lang.Integer allCount);

  @Nullable
  public java.lang.Integer getAllCount() {
    return mAllCount;
  }

  public abstract void setAllTimesUnit(@Nullable java.lang.String allTimesUnit);

  @Nullable
  public java.lang.String getAllTimesUnit() {
    // May be null, just as the numeric values may be.
    return mAllTimesUnit;
  }

  public abstract void setCorrect(@Nullable java.lang.Integer correct);

  @Nullable
  public java.lang.Integer getCorrect() {
    return mCorrect;
  }

  @NonNull
  public static LayoutListenResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListenResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The binding wraps the
    // layout's own root either way.
    return ViewDataBinding.<LayoutListenResultContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_listen_result_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListenResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListenResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root to a container.
    return ViewDataBinding.<LayoutListenResultContentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_listen_result_content, null, false, component);
  }

  public static LayoutListenResultContentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListenResultContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_listen_result_content, because the binding class is
    // looked up by that layout id before this cast.
    return (LayoutListenResultContentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_listen_result_content);
  }
}
