/*
 * Binds eight nullable values (a Boolean level flag, several Integer counts, a percent, a Long
 * total, a unit string and a correct count) to the views of the listen result layout. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock. It then updates only the views whose own bit, or the
 * full-rebind bit 0x100, is set. The Boolean flag drives visibility for two groups of views in
 * opposite directions, while every other value becomes text.
 */
package cn.telleto.android.digitize.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;

/**
 * Keeps private references to the bound views in slots 14, 2 and 5, alongside the fields handed to
 * the superclass constructor, and implements the dirty-bit bookkeeping for its eight variables.
 */
public class LayoutListenResultContentBindingImpl extends LayoutListenResultContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16–28 of the bindings array; each index here must match the cast
     * applied to that slot in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_share_image_bg, 16);
        sViewsWithIds.put(R.id.iv_accomplish, 17);
        sViewsWithIds.put(R.id.ll_acoomplish_data_content, 18);
        sViewsWithIds.put(R.id.tv_result_title, 19);
        sViewsWithIds.put(R.id.tv_result_subtitle, 20);
        sViewsWithIds.put(R.id.linearLayout, 21);
        sViewsWithIds.put(R.id.cardView2, 22);
        sViewsWithIds.put(R.id.tv_review_local_time, 23);
        sViewsWithIds.put(R.id.calendarView, 24);
        sViewsWithIds.put(R.id.iv_review_share_image, 25);
        sViewsWithIds.put(R.id.ll_review_result_qr, 26);
        sViewsWithIds.put(R.id.fl_review_qr_content, 27);
        sViewsWithIds.put(R.id.iv_review_QR, 28);
    }
    // views
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * Starts with every bit set; the constructor's closing invalidateAll call narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects 29 view slots, indices 0–28, from the inflated root before the private constructor
     * casts them into fields.
     */
    public LayoutListenResultContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local observable fields to the superclass, which is why onFieldChange has nothing
     * to react to. Each slot is cast to the view type the superclass expects, so a layout whose
     * view types differ from these casts fails with ClassCastException at construction.
     */
    private LayoutListenResultContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag of each bound view once it has been captured into a field.
        this.clReviewShareRoot.setTag(null);
        this.dividerLineAccomplish.setTag(null);
        this.dividerLinePercent.setTag(null);
        this.dividerLineTimes.setTag(null);
        this.llReviewPercentConetnt.setTag(null);
        this.llReviewQuestionResult.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvReadStars.setTag(null);
        this.tvResultTimesUnit.setTag(null);
        this.tvReviewDaysCount.setTag(null);
        this.tvReviewPercentCount.setTag(null);
        this.tvReviewRightCount.setTag(null);
        this.tvReviewTimeCount.setTag(null);
        this.tvReviewTodayCount.setTag(null);
        // Associates the root view with this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // bit 8 forces a full rebind; bits 0-7 track the individual variables
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the 0x100 bit left by
     * invalidateAll before the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setHighlevel((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setDays((java.lang.Integer) variable);
        }
        else if (66 == variableId) {
            setStar((java.lang.Integer) variable);
        }
        else if (53 == variableId) {
            setPercent((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setAllTimes((java.lang.Long) variable);
        }
        else if (4 == variableId) {
            setAllCount((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setAllTimesUnit((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setCorrect((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlevel(@Nullable java.lang.Boolean Highlevel) {
        this.mHighlevel = Highlevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setDays(@Nullable java.lang.Integer Days) {
        this.mDays = Days;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setStar(@Nullable java.lang.Integer Star) {
        this.mStar = Star;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setPercent(@Nullable java.lang.Integer Percent) {
        this.mPercent = Percent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setAllTimes(@Nullable java.lang.Long AllTimes) {
        this.mAllTimes = AllTimes;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAllCount(@Nullable java.lang.Integer AllCount) {
        this.mAllCount = AllCount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAllTimesUnit(@Nullable java.lang.String AllTimesUnit) {
        this.mAllTimesUnit = AllTimesUnit;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCorrect(@Nullable java.lang.Integer Correct) {
        this.mCorrect = Correct;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a setter that runs during
        // binding leaves its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlevel = mHighlevel;
        java.lang.Integer days = mDays;
        java.lang.Integer star = mStar;
        java.lang.Integer percent = mPercent;
        java.lang.Long allTimes = mAllTimes;
        java.lang.Integer allCount = mAllCount;
        java.lang.String allTimesUnit = mAllTimesUnit;
        java.lang.Integer correct = mCorrect;
        // These defaults are used only when their block is skipped, and a skipped block also skips
        // the matching view update, so a default never reaches a view.
        boolean androidxDatabindingViewDataBindingSafeUnboxHighlevel = false;
        java.lang.String tvReviewDaysCountAndroidStringDays = null;
        java.lang.String androidStringReadStarsReadStarFormatStarJavaLangStringTvReadStarsGetResourcesGetStringRString = null;
        java.lang.String tvReviewPercentCountAndroidStringPercent = null;
        java.lang.String tvReviewTimeCountAndroidStringTime = null;
        java.lang.String tvReviewTodayCountAndroidStringTodayCount = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHighlevel1 = false;
        java.lang.String tvResultTimesUnitAndroidStringAllTimesUnit = null;
        java.lang.String tvReviewRightCountAndroidStringCorrect = null;

        // safeUnbox turns a null highlevel into false, so with no value set the highlevel-driven
        // views get false and the others get true.
        if ((dirtyFlags & 0x101L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxHighlevel = ViewDataBinding.safeUnbox(highlevel);
            // inverse of highlevel
            androidxDatabindingViewDataBindingSafeUnboxHighlevel1 = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxHighlevel));
        }
        if ((dirtyFlags & 0x102L) != 0) {
                // A null value yields null text rather than the string "null"; the same null check
                // is repeated for each value below.
                tvReviewDaysCountAndroidStringDays = ((days) != (null)) ? (days).toString() : null;
        }
        if ((dirtyFlags & 0x104L) != 0) {
                // Formats star into the read_star_format resource; unlike the other values, star
                // is passed as is, without a null check.
                androidStringReadStarsReadStarFormatStarJavaLangStringTvReadStarsGetResourcesGetStringRString = (tvReadStars.getResources().getString(R.string.read_star_format, star));
        }
        if ((dirtyFlags & 0x108L) != 0) {
                tvReviewPercentCountAndroidStringPercent = ((percent) != (null)) ? (percent).toString() : null;
        }
        if ((dirtyFlags & 0x110L) != 0) {
                tvReviewTimeCountAndroidStringTime = ((allTimes) != (null)) ? (allTimes).toString() : null;
        }
        if ((dirtyFlags & 0x120L) != 0) {
                tvReviewTodayCountAndroidStringTodayCount = ((allCount) != (null)) ? (allCount).toString() : null;
        }
        if ((dirtyFlags & 0x140L) != 0) {
                tvResultTimesUnitAndroidStringAllTimesUnit = ((allTimesUnit) != (null)) ? (allTimesUnit).toString() : null;
        }
        if ((dirtyFlags & 0x180L) != 0) {
                tvReviewRightCountAndroidStringCorrect = ((correct) != (null)) ? (correct).toString() : null;
        }
        // Two complementary groups: dividerLineAccomplish, dividerLineTimes, mboundView2 and
        // mboundView5 follow highlevel, while the remaining four views follow its inverse, so the
        // two groups always receive opposite flags.
        if ((dirtyFlags & 0x101L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.dividerLineAccomplish, androidxDatabindingViewDataBindingSafeUnboxHighlevel);
            AnimateBindingAdapter.setSolidVisible(this.dividerLinePercent, androidxDatabindingViewDataBindingSafeUnboxHighlevel1);
            AnimateBindingAdapter.setSolidVisible(this.dividerLineTimes, androidxDatabindingViewDataBindingSafeUnboxHighlevel);
            AnimateBindingAdapter.setSolidVisible(this.llReviewPercentConetnt, androidxDatabindingViewDataBindingSafeUnboxHighlevel1);
            AnimateBindingAdapter.setSolidVisible(this.llReviewQuestionResult, androidxDatabindingViewDataBindingSafeUnboxHighlevel1);
            AnimateBindingAdapter.setSolidVisible(this.mboundView14, androidxDatabindingViewDataBindingSafeUnboxHighlevel1);
            AnimateBindingAdapter.setSolidVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxHighlevel);
            AnimateBindingAdapter.setSolidVisible(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxHighlevel);
        }
        // Text updates run after the visibility updates; each uses the same mask as the step that
        // produced its string.
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.tvReadStars, androidStringReadStarsReadStarFormatStarJavaLangStringTvReadStarsGetResourcesGetStringRString);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.tvResultTimesUnit, tvResultTimesUnitAndroidStringAllTimesUnit);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.tvReviewDaysCount, tvReviewDaysCountAndroidStringDays);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.tvReviewPercentCount, tvReviewPercentCountAndroidStringPercent);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.tvReviewRightCount, tvReviewRightCountAndroidStringCorrect);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.tvReviewTimeCount, tvReviewTimeCountAndroidStringTime);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.tvReviewTodayCount, tvReviewTodayCountAndroidStringTodayCount);
        }
    }

}
