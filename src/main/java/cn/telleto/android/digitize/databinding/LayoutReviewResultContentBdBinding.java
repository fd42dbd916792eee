/*
 * Holds typed references to the views of the review result layout. These include a calendar, a
 * material card, a MotionLayout root, QR and share image views, several LinearLayouts, and text
 * views for the counts, time, title and subtitle. It declares no bindable variables, so it carries
 * no data and serves only for view lookup. The static bind and inflate methods create it from an
 * existing view or by inflating the layout, and return the result cast to this type.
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
 * Abstract base created through the static factories below; every field is public, final and set
 * once in the constructor.
 */
public abstract class LayoutReviewResultContentBdBinding extends ViewDataBinding {

    /**
     * Calendar view from the com.haibin.calendarview library.
     */
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final MaterialCardView cardView2;
    /**
     * MotionLayout is written with its full package because no import covers it.
     */
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout clReviewShareRoot;
    @NonNull
    public final FrameLayout flReviewQrContent;
    @NonNull
    public final ImageView ivResultIcon;
    /**
     * ivResultIcon, ivReviewQR and ivReviewShareImage are all plain ImageView, so only their names
     * tell them apart.
     */
    @NonNull
    public final ImageView ivReviewQR;
    @NonNull
    public final ImageView ivReviewShareImage;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout llReviewPercentConetnt;
    @NonNull
    public final LinearLayout llReviewQuestionResult;
    @NonNull
    public final LinearLayout llReviewResultQr;
    /**
     * Title and subtitle are AppCompatTextView, unlike the plain TextView fields below, so
     * AppCompat-only methods are reachable only on these two.
     */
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
    @NonNull
    public final TextView tvReadStars;

    /**
     * Arguments are positional. Many share the type TextView or LinearLayout, so passing two of
     * them in swapped order still compiles but stores the wrong view in each field.
     */
    public LayoutReviewResultContentBdBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CalendarView calendarView, MaterialCardView cardView2,
            androidx.constraintlayout.motion.widget.MotionLayout clReviewShareRoot, FrameLayout flReviewQrContent,
            ImageView ivResultIcon, ImageView ivReviewQR, ImageView ivReviewShareImage,
            LinearLayout linearLayout, LinearLayout llReviewPercentConetnt,
            LinearLayout llReviewQuestionResult, LinearLayout llReviewResultQr,
            AppCompatTextView tvResultSubtitle, AppCompatTextView tvResultTitle,
            TextView tvResultTodayUnit, TextView tvReviewDaysCount, TextView tvReviewLocalTime,
            TextView tvReviewPercentCount, TextView tvReviewRightCount,
            TextView tvReviewTodayCount, TextView tvReviewWordsCount, TextView tvReadStars) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its observers of local fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.cardView2 = cardView2;
        this.clReviewShareRoot = clReviewShareRoot;
        this.flReviewQrContent = flReviewQrContent;
        this.ivResultIcon = ivResultIcon;
        this.ivReviewQR = ivReviewQR;
        this.ivReviewShareImage = ivReviewShareImage;
        this.linearLayout = linearLayout;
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
        // These two are assigned in a different order from their parameters, which has no effect,
        // since each parameter goes to its own field.
        this.tvReadStars = tvReadStars;
        this.tvReviewWordsCount = tvReviewWordsCount;
    }

    /**
     * @param _view The root View of the inflated layout.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewResultContentBdBinding.
     * @return The instantiated LayoutReviewResultContentBdBinding for the View.
     */
    @Deprecated
    public static LayoutReviewResultContentBdBinding bind(@NonNull View _view,
            @Nullable Object _bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and the given component, then
        // casts the result to this type.
        return (LayoutReviewResultContentBdBinding)bind(_bindingComponent, _view, R.layout.layout_review_result_content_bd);
    }

    /**
     * @param _inflater The LayoutInflater used to inflate the View.
     * @param _root The parent to attach the View to.
     * @param _attachToParent Whether to attach to the parent View.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewResultContentBdBinding.
     * @return The instantiated LayoutReviewResultContentBdBinding for the View.
     */
    @Deprecated
    @NonNull
    public static LayoutReviewResultContentBdBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root, boolean _attachToParent,
            @Nullable Object _bindingComponent) {
        // With _attachToParent false, _root is used only for layout parameters, and the returned
        // root view is not added to it.
        return (LayoutReviewResultContentBdBinding)inflateInternal(_inflater, R.layout.layout_review_result_content_bd, _root, _attachToParent, _bindingComponent);
    }

    /**
     * @param _inflater The LayoutInflater used to inflate the View.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewResultContentBdBinding.
     * @return The instantiated LayoutReviewResultContentBdBinding for the View.
     */
    @Deprecated
    @NonNull
    public static LayoutReviewResultContentBdBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {
        // Null parent and false, so the view is created standalone and not attached anywhere.
        return (LayoutReviewResultContentBdBinding)inflateInternal(_inflater, R.layout.layout_review_result_content_bd, null, false, _bindingComponent);
    }

    public static LayoutReviewResultContentBdBinding bind(@NonNull View _view) {
        // The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and delegate
        // to the deprecated ones above.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReviewResultContentBdBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root, boolean _attachToParent) {
        // Same as the four-argument inflate, with the default component filled in.
        return inflate(_inflater, _root, _attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReviewResultContentBdBinding inflate(@NonNull LayoutInflater _inflater) {
        // Goes through the two-argument inflate, so the view again has no parent.
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }
}
