/*
 * Concrete binding for the review-plan dialog layout. A static table maps sixteen view ids to
 * slots 1 through 16. The constructor has mapBindings fill a seventeen-slot array from the view
 * tree, with the root LinearLayout in slot 0, then casts each slot to the type the parent expects
 * and passes them in order. With no variables, setVariable rejects every id and executeBindings
 * only clears the dirty flag that invalidateAll set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutCreateReviewPlanBindingImpl extends LayoutCreateReviewPlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the parent's constructor parameters. Adding an id needs
        // a new slot, a larger array size in mapBindings and a matching argument in the same
        // position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_edit_cancle, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_edit_confirm, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_review_edit_delete, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cg_create_plan_order, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cg_plan_unit, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chip_plan_order_asc, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chip_plan_order_book, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chip_plan_order_desc, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chip_plan_order_random, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.et_review_edit_source_remain, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_plan_unit, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_dialog_title, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_plan_units_all, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_edit_source_limit, 15);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_review_edit_title, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCreateReviewPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers the sixteen id slots plus the root in slot 0; a slot index at or
        // above this size would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutCreateReviewPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, is replaced by 0x1 in the constructor, and is cleared only by
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
