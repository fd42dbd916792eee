/*
 * Holds a typed reference to each id'd view of the fragment_dict_review_split layout and offers
 * static factories that either inflate that layout or wrap a view tree that is already inflated.
 * Only a concrete subclass can build an instance, because it supplies every view to the
 * constructor, which stores each one in a final field exactly once. The overloads without a
 * component argument pass DataBindingUtil's default component to the overloads that take one, and
 * those call into ViewDataBinding with this layout's resource id. No binding variables are
 * declared, so callers fill the views directly through the public fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract so the layout lookup and view mapping stay in the subclass; callers work with this type
 * and reach the views only through the fields below.
 */
public abstract class FragmentDictReviewSplitBinding extends ViewDataBinding {

    /**
     * Every view field is final and annotated non-null, so each one is set once in the constructor
     * and the same view object lives as long as this binding.
     */
    @NonNull
    public final MaterialButton btnReviewCreate;

    @NonNull
    public final MaterialButton btnReviewHomeShare;

    @NonNull
    public final MaterialButton btnReviewHomeStart;

    /**
     * Chart view from the MPAndroidChart library; the code that uses this binding must set its
     * data, since this class sets none.
     */
    @NonNull
    public final PieChart chartReview;

    /**
     * The root of the inflated layout; the subclass fills it from slot 0 of its mapped view array,
     * so it is the same view that getRoot returns.
     */
    @NonNull
    public final MaterialCardView cvReviewRoot;

    @NonNull
    public final CardView cvTeachingMaterial;

    /**
     * Plain View fields, unlike the typed ones, give access only to the base View methods such as
     * visibility and background.
     */
    @NonNull
    public final View dividerLineOne;

    @NonNull
    public final View dividerLineTwo;

    @NonNull
    public final ImageView ivReviewShare;

    @NonNull
    public final LinearLayout llLegend;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llReviewBottomContent;

    @NonNull
    public final LinearLayout llReviewEmptyContent;

    @NonNull
    public final LinearLayout llReviewMainContent;

    @NonNull
    public final LinearLayout llReviewPlanClear;

    @NonNull
    public final LinearLayout llReviewPlanSetting;

    @NonNull
    public final LinearLayout llReviewTaskContent;

    @NonNull
    public final TextView reviewTableOrder;

    @NonNull
    public final TextView reviewTableUnits;

    @NonNull
    public final View topBg;

    @NonNull
    public final TextView tvCardPage;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvPlanAccomplishHint;

    @NonNull
    public final TextView tvPlanCount;

    @NonNull
    public final TextView tvPlanStars;

    @NonNull
    public final TextView tvPlanUnitTitle;

    @NonNull
    public final TextView tvReviewAlldoneHint;

    @NonNull
    public final TextView tvReviewCurPlan;

    @NonNull
    public final TextView tvReviewEmptyCreate;

    @NonNull
    public final TextView tvReviewLegendCount;

    @NonNull
    public final TextView tvReviewLegendLearning;

    @NonNull
    public final TextView tvReviewLegendMaster;

    @NonNull
    public final TextView tvReviewLegendNormal;

    @NonNull
    public final TextView tvReviewPlanDetail;

    @NonNull
    public final TextView tvReviewPlanEdit;

    @NonNull
    public final TextView tvReviewPlanList;

    @NonNull
    public final TextView tvReviewQuizEdit;

    @NonNull
    public final TextView tvReviewSyncRetry;

    @NonNull
    public final TextView tvReviewTaskNewCount;

    @NonNull
    public final TextView tvReviewTaskRemCount;

    @NonNull
    public final TextView tvReviewTaskReviewCount;

    @NonNull
    public final TextView tvReviewTeachingMaterialList;

    @NonNull
    public final TextView tvReviewTitle;

    @NonNull
    public final TextView tvReviewTodayWordsPreview;

    /**
     * The long argument list is positional, and many neighbours share a type (LinearLayout,
     * TextView, View), so swapping two arguments in the subclass call still compiles but binds the
     * wrong view; keep the order matched to the subclass. _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    public FragmentDictReviewSplitBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnReviewCreate, MaterialButton btnReviewHomeShare,
            MaterialButton btnReviewHomeStart, PieChart chartReview,
            MaterialCardView cvReviewRoot, CardView cvTeachingMaterial, View dividerLineOne,
            View dividerLineTwo, ImageView ivReviewShare, LinearLayout llLegend,
            LinearLayout llLoading, LinearLayout llReviewBottomContent,
            LinearLayout llReviewEmptyContent, LinearLayout llReviewMainContent,
            LinearLayout llReviewPlanClear, LinearLayout llReviewPlanSetting,
            LinearLayout llReviewTaskContent, TextView reviewTableOrder, TextView reviewTableUnits,
            View topBg, TextView tvCardPage, TextView tvLoading, TextView tvPlanAccomplishHint,
            TextView tvPlanCount, TextView tvPlanStars, TextView tvPlanUnitTitle,
            TextView tvReviewAlldoneHint, TextView tvReviewCurPlan, TextView tvReviewEmptyCreate,
            TextView tvReviewLegendCount, TextView tvReviewLegendLearning,
            TextView tvReviewLegendMaster, TextView tvReviewLegendNormal,
            TextView tvReviewPlanDetail, TextView tvReviewPlanEdit, TextView tvReviewPlanList,
            TextView tvReviewQuizEdit, TextView tvReviewSyncRetry, TextView tvReviewTaskNewCount,
            TextView tvReviewTaskRemCount, TextView tvReviewTaskReviewCount,
            TextView tvReviewTeachingMaterialList, TextView tvReviewTitle,
            TextView tvReviewTodayWordsPreview) {
        // Java requires the base constructor to run first; it records the component and root
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReviewCreate = btnReviewCreate;
        this.btnReviewHomeShare = btnReviewHomeShare;
        this.btnReviewHomeStart = btnReviewHomeStart;
        this.chartReview = chartReview;
        this.cvReviewRoot = cvReviewRoot;
        this.cvTeachingMaterial = cvTeachingMaterial;
        this.dividerLineOne = dividerLineOne;
        this.dividerLineTwo = dividerLineTwo;
        this.ivReviewShare = ivReviewShare;
        this.llLegend = llLegend;
        this.llLoading = llLoading;
        this.llReviewBottomContent = llReviewBottomContent;
        this.llReviewEmptyContent = llReviewEmptyContent;
        this.llReviewMainContent = llReviewMainContent;
        this.llReviewPlanClear = llReviewPlanClear;
        this.llReviewPlanSetting = llReviewPlanSetting;
        this.llReviewTaskContent = llReviewTaskContent;
        this.reviewTableOrder = reviewTableOrder;
        this.reviewTableUnits = reviewTableUnits;
        this.topBg = topBg;
        this.tvCardPage = tvCardPage;
        this.tvLoading = tvLoading;
        this.tvPlanAccomplishHint = tvPlanAccomplishHint;
        this.tvPlanCount = tvPlanCount;
        this.tvPlanStars = tvPlanStars;
        this.tvPlanUnitTitle = tvPlanUnitTitle;
        this.tvReviewAlldoneHint = tvReviewAlldoneHint;
        this.tvReviewCurPlan = tvReviewCurPlan;
        this.tvReviewEmptyCreate = tvReviewEmptyCreate;
        this.tvReviewLegendCount = tvReviewLegendCount;
        this.tvReviewLegendLearning = tvReviewLegendLearning;
        this.tvReviewLegendMaster = tvReviewLegendMaster;
        this.tvReviewLegendNormal = tvReviewLegendNormal;
        this.tvReviewPlanDetail = tvReviewPlanDetail;
        this.tvReviewPlanEdit = tvReviewPlanEdit;
        this.tvReviewPlanList = tvReviewPlanList;
        this.tvReviewQuizEdit = tvReviewQuizEdit;
        this.tvReviewSyncRetry = tvReviewSyncRetry;
        this.tvReviewTaskNewCount = tvReviewTaskNewCount;
        this.tvReviewTaskRemCount = tvReviewTaskRemCount;
        this.tvReviewTaskReviewCount = tvReviewTaskReviewCount;
        this.tvReviewTeachingMaterialList = tvReviewTeachingMaterialList;
        this.tvReviewTitle = tvReviewTitle;
        this.tvReviewTodayWordsPreview = tvReviewTodayWordsPreview;
    }

    @NonNull
    public static FragmentDictReviewSplitBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the root's layout params are not resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDictReviewSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing a parent lets the inflater build layout params for the root; with attachToRoot
        // true the new tree is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDictReviewSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns the binding created for its
        // root; the generic type argument only fixes the return type.
        return ViewDataBinding.<FragmentDictReviewSplitBinding>inflateInternal(inflater, R.layout.fragment_dict_review_split, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentDictReviewSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attachment; the caller must add
        // the returned root to a view hierarchy itself.
        return ViewDataBinding.<FragmentDictReviewSplitBinding>inflateInternal(inflater, R.layout.fragment_dict_review_split, null, false, component);
    }

    public static FragmentDictReviewSplitBinding bind(@NonNull View view) {
        // Wraps an already inflated view, for example one that a fragment inflated itself, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDictReviewSplitBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the base bind looks up the binding for it, and
        // the cast assumes the result belongs to this layout.
        return (FragmentDictReviewSplitBinding)bind(component, view, R.layout.fragment_dict_review_split);
    }
}
