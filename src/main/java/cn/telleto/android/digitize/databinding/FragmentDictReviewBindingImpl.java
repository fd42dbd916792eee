/*
 * Builds the concrete binding for the dictionary review layout. mapBindings walks the inflated
 * tree into a 29-slot array, with the LinearLayout root in slot 0 and one slot for each of the 28
 * ids listed in sViewsWithIds. The private constructor casts slots 1 to 28 to their widget types
 * and hands them, in order, to the abstract parent, which stores them as public fields. The layout
 * has no variables or expressions, so a rebind only clears the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDictReviewBindingImpl extends FragmentDictReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is both the slot mapBindings fills and the position the constructor reads
        // back. For example, R.id.chart_review maps to 2, and the constructor casts bindings[2] to
        // PieChart. Adding or reordering an entry means changing the constructor's casts and the
        // array size to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_home_share, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chart_review, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_review_empty_content, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_home_start, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_plan_edit, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_plan_list, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_legend_master, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_legend_learning, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_legend_normal, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_create, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_teaching_material_list, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_empty_create, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_card_page, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_review_main_content, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.review_table_units, 15);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cv_teaching_material, 16);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.review_table_order, 17);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_plan_count, 18);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_plan_detail, 19);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_alldone_hint, 20);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_review_task_content, 21);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_task_new_count, 22);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_task_review_count, 23);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_task_rem_count, 24);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_legend_count, 25);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_title, 26);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_loading, 27);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cv_review_root, 28);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDictReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one more than the highest slot, 28, because slot 0 holds the root; too small a
        // size would leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentDictReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the 28 views in the parent's parameter order; each cast
        // must agree with the widget type declared in the layout, or a ClassCastException is
        // thrown at construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.github.mikephil.charting.charts.PieChart) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            );
        // Slot 0 is always the root here, kept privately because the parent class exposes no field
        // for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings used to recognise the root, once the match is
        // done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Runs after all fields are in place, because it schedules executeBindings, which may run
        // as soon as the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The full rebind is just this reset; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This field initialiser runs after the parent constructor returns and before the body above,
     * so invalidateAll's 0x1 overwrites the all-ones start value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
