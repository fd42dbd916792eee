/*
 * Fills the fields of LayoutReviewResultContentNewBdBinding from the inflated layout and runs no
 * binding expressions. mapBindings walks the view tree into a 24-slot array, with the root at slot
 * 0 and each view listed in sViewsWithIds at its mapped slot. The constructor casts each slot into
 * the superclass constructor and then marks the binding dirty. executeBindings only clears the
 * dirty flag, because no variable feeds these views.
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

public class LayoutReviewResultContentNewBdBindingImpl extends LayoutReviewResultContentNewBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_share_image_bg, 1);
        sViewsWithIds.put(R.id.ll_acoomplish_data_content, 2);
        sViewsWithIds.put(R.id.tv_result_title, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.tv_result_subtitle, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.tv_review_today_count, 7);
        sViewsWithIds.put(R.id.tv_result_today_unit, 8);
        sViewsWithIds.put(R.id.divider_line_question, 9);
        sViewsWithIds.put(R.id.ll_review_question_result, 10);
        sViewsWithIds.put(R.id.tv_review_right_count, 11);
        sViewsWithIds.put(R.id.divider_line_percent, 12);
        sViewsWithIds.put(R.id.ll_review_percent_conetnt, 13);
        sViewsWithIds.put(R.id.tv_review_percent_count, 14);
        sViewsWithIds.put(R.id.tv_review_words_count, 15);
        sViewsWithIds.put(R.id.tv_review_days_count, 16);
        sViewsWithIds.put(R.id.cardView2, 17);
        sViewsWithIds.put(R.id.tv_review_local_time, 18);
        sViewsWithIds.put(R.id.calendarView, 19);
        sViewsWithIds.put(R.id.iv_review_share_image, 20);
        sViewsWithIds.put(R.id.ll_review_result_qr, 21);
        sViewsWithIds.put(R.id.fl_review_qr_content, 22);
        sViewsWithIds.put(R.id.iv_review_QR, 23);
    }

    public LayoutReviewResultContentNewBdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutReviewResultContentNewBdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the superclass parameter order, so each cast picks its slot by
        // id. For instance, R.id.divider_line_question maps to slot 9, which is passed fifth as
        // dividerLineQuestion, and slot 0, the root, becomes clReviewShareRoot.
        super(bindingComponent, root, 0
            , (CalendarView) bindings[19]
            , (MaterialCardView) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[12]
            , (View) bindings[9]
            , (FrameLayout) bindings[22]
            , (ImageView) bindings[4]
            , (ImageView) bindings[23]
            , (ImageView) bindings[20]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[21]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            );
        // Clears the tag the layout put on its root so that mapBindings could find it; mapping is
        // already done at this point.
        this.clReviewShareRoot.setTag(null);
        setRootTag(root);
        // Schedules one initial pass, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and its sole use is to mark the whole binding as stale.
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
            // Nothing is bound, so this only resets the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones starting value is replaced with 0x1 by invalidateAll in the constructor; every
     * access happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
