/*
 * Declares typed references to the views of layout_review_result_content_new_bd, plus static
 * factories that create or attach a binding for that layout. Each inflate variant loads the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The
 * variants without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated variants that take one. The concrete subclass supplies the view instances through the
 * constructor, and each field is final once set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.card.MaterialCardView;
import com.haibin.calendarview.CalendarView;

/**
 * Callers get instances through inflate or bind, which cast the binding returned for this layout
 * id to this type.
 */
public abstract class LayoutReviewResultContentNewBdBinding extends ViewDataBinding {

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final MaterialCardView cardView2;

    /**
     * Holds the layout's root view; the subclass passes slot 0 of its mapped array here.
     */
    @NonNull
    public final ConstraintLayout clReviewShareRoot;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast.
     */
    @NonNull
    public final View dividerLinePercent;

    @NonNull
    public final View dividerLineQuestion;

    @NonNull
    public final FrameLayout flReviewQrContent;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivReviewQR;

    @NonNull
    public final ImageView ivReviewShareImage;

    @NonNull
    public final ImageView ivShareImageBg;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llAcoomplishDataContent;

    @NonNull
    public final LinearLayout llReviewPercentConetnt;

    @NonNull
    public final LinearLayout llReviewQuestionResult;

    @NonNull
    public final LinearLayout llReviewResultQr;

    @NonNull
    public final AppCompatTextView tvResultSubtitle;

    @NonNull
    public final AppCompatTextView tvResultTitle;

    @NonNull
    public final TextView tvResultTodayUnit;

    @NonNull
    public final TextView tvReviewDaysCount;

    @NonNull
    public final TextView tvReviewLocalTime;

    @NonNull
    public final TextView tvReviewPercentCount;

    @NonNull
    public final TextView tvReviewRightCount;

    @NonNull
    public final TextView tvReviewTodayCount;

    @NonNull
    public final TextView tvReviewWordsCount;

    /**
     * Parameters arrive in the same order the fields are declared and are stored as given.
     * _localFieldCount is the number of observables the binding tracks, and the subclass passes 0.
     */
    public LayoutReviewResultContentNewBdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarView calendarView
        , MaterialCardView cardView2
        , ConstraintLayout clReviewShareRoot
        , View dividerLinePercent
        , View dividerLineQuestion
        , FrameLayout flReviewQrContent
        , ImageView imageView
        , ImageView ivReviewQR
        , ImageView ivReviewShareImage
        , ImageView ivShareImageBg
        , LinearLayout linearLayout
        , LinearLayout llAcoomplishDataContent
        , LinearLayout llReviewPercentConetnt
        , LinearLayout llReviewQuestionResult
        , LinearLayout llReviewResultQr
        , AppCompatTextView tvResultSubtitle
        , AppCompatTextView tvResultTitle
        , TextView tvResultTodayUnit
        , TextView tvReviewDaysCount
        , TextView tvReviewLocalTime
        , TextView tvReviewPercentCount
        , TextView tvReviewRightCount
        , TextView tvReviewTodayCount
        , TextView tvReviewWordsCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.cardView2 = cardView2;
        this.clReviewShareRoot = clReviewShareRoot;
        this.dividerLinePercent = dividerLinePercent;
        this.dividerLineQuestion = dividerLineQuestion;
        this.flReviewQrContent = flReviewQrContent;
        this.imageView = imageView;
        this.ivReviewQR = ivReviewQR;
        this.ivReviewShareImage = ivReviewShareImage;
        this.ivShareImageBg = ivShareImageBg;
        this.linearLayout = linearLayout;
        this.llAcoomplishDataContent = llAcoomplishDataContent;
        this.llReviewPercentConetnt = llReviewPercentConetnt;
        this.llReviewQuestionResult = llReviewQuestionResult;
        this.llReviewResultQr = llReviewResultQr;
        this.tvResultSubtitle = tvResultSubtitle;
        this.tvResultTitle = tvResultTitle;
        this.tvResultTodayUnit = tvResultTodayUnit;
        this.tvReviewDaysCount = tvReviewDaysCount;
        this.tvReviewLocalTime = tvReviewLocalTime;
        this.tvReviewPercentCount = tvReviewPercentCount;
        this.tvReviewRightCount = tvReviewRightCount;
        this.tvReviewTodayCount = tvReviewTodayCount;
        this.tvReviewWordsCount = tvReviewWordsCount;
    }

    @NonNull
    public static LayoutReviewResultContentNewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutReviewResultContentNewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, root only supplies layout parameters
        // and the new view is not added to it.
        return ((LayoutReviewResultContentNewBdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_review_result_content_new_bd, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutReviewResultContentNewBdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML root's layout parameters have no parent to resolve
        // against until the caller adds the view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutReviewResultContentNewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((LayoutReviewResultContentNewBdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_review_result_content_new_bd, null, false, component));
    }
    /**
     * The view must be the root of an already inflated instance of this layout; its existing
     * children are mapped and nothing new is inflated.
     */
    public static LayoutReviewResultContentNewBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutReviewResultContentNewBdBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component first, which matches the parameter order of ViewDataBinding.bind
        // rather than this method's own order.
        return (LayoutReviewResultContentNewBdBinding)bind(component, view, R.layout.layout_review_result_content_new_bd);
    }
}
