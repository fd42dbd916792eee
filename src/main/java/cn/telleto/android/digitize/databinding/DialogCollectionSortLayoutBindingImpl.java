/*
 * Concrete binding for the sort dialog: it gathers the radio group and buttons from the inflated
 * tree in one walk and passes them up in the parent constructor's order. The remaining methods
 * implement the base dirty-flag cycle with nothing to evaluate. Marking dirty requests a rebind,
 * and the pass just clears the flags. No variables or observed fields exist, so setVariable and
 * onFieldChange return false.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCollectionSortLayoutBindingImpl extends DialogCollectionSortLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts to resolve.
        sIncludes = null;
        // Slot numbers follow the ids here, not the parent constructor's parameters:
        // sort_by_random takes slot 6 while the familiarity buttons take 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.scb_sort_group, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_pinyin_a_to_z, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_pinyin_z_to_a, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_time_near, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_time_distant, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_random, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_familiar_up, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sort_by_familiar_down, 8);
    }
    /**
     * Root LinearLayout from slot 0, which the id map leaves free.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCollectionSortLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogCollectionSortLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter list ends with familiar up, familiar down, random, so the indices passed
        // are 7, 8, 6; changing either the map or this order alone would bind the wrong button to
        // sortByRandom.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag records this binding on root so binding
        // the same view again returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags start as all ones, and this resets them to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so it agrees with executeBindings on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is ever accepted.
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
            // The whole pass is clearing the flags, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
