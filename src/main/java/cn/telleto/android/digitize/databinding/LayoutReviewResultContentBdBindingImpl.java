/*
 * Binds the views of a review-result layout to typed fields without evaluating any expressions.
 * The constructor has mapBindings walk the inflated tree into a 21-slot array, with the root at
 * slot 0 and each view listed in sViewsWithIds at its mapped slot. It then hands those slots to
 * the superclass and marks the binding dirty. Rebinding only clears that dirty flag, because no
 * variable feeds these views.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.card.MaterialCardView;
import com.haibin.calendarview.CalendarView;

public class LayoutReviewResultContentBdBindingImpl extends LayoutReviewResultContentBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 20 are used, so
     * the size of 21 passed below must grow with any new entry or the highest slot would fall
     * outside the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_result_title, 1);
        sViewsWithIds.put(R.id.iv_result_icon, 2);
        sViewsWithIds.put(R.id.tv_result_subtitle, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tv_review_today_count, 5);
        sViewsWithIds.put(R.id.tv_result_today_unit, 6);
        sViewsWithIds.put(R.id.ll_review_question_result, 7);
        sViewsWithIds.put(R.id.tv_review_right_count, 8);
        sViewsWithIds.put(R.id.ll_review_percent_conetnt, 9);
        sViewsWithIds.put(R.id.tv_review_percent_count, 10);
        sViewsWithIds.put(R.id.tv_review_words_count, 11);
        sViewsWithIds.put(R.id.tv_review_days_count, 12);
        sViewsWithIds.put(R.id.cardView2, 13);
        sViewsWithIds.put(R.id.tv_review_local_time, 14);
        sViewsWithIds.put(R.id.calendarView, 15);
        sViewsWithIds.put(R.id.iv_review_share_image, 16);
        sViewsWithIds.put(R.id.ll_review_result_qr, 17);
        sViewsWithIds.put(R.id.fl_review_qr_content, 18);
        sViewsWithIds.put(R.id.iv_review_QR, 19);
        sViewsWithIds.put(R.id.tv_read_stars, 20);
    }

    public LayoutReviewResultContentBdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The casts and their order must match the superclass constructor's parameters; for example
     * slot 15, filled from R.id.calendarView, is cast to CalendarView and passed first.
     */
    private LayoutReviewResultContentBdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CalendarView) bindings[15]
            , (MaterialCardView) bindings[13]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (FrameLayout) bindings[18]
            , (ImageView) bindings[2]
            , (ImageView) bindings[19]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[17]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[20]
            );
        // Clears the tag the layout put on its root so that mapBindings could find it; mapping has
        // already run above.
        this.clReviewShareRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one pass of executeBindings follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, as the flag mapping below records.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist here, so a pass only clears the pending state, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any use; each read and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
