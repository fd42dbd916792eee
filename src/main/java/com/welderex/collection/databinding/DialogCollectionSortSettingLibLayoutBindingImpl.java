/*
 * Concrete binding for the sort settings dialog layout. mapBindings fills a 10-slot array from the
 * id table, and the constructor casts slots 1-9 into the parent's fields and slot 0 into the
 * private root. It then tags the root and invalidates. With no variables, includes or observed
 * fields, the dirty flag is the only state, and executeBindings just clears it.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCollectionSortSettingLibLayoutBindingImpl extends DialogCollectionSortSettingLibLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order here matches the parent constructor's parameters, so slot 9,
        // sort_by_master_line, goes to the last parameter.
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_master, 1);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_unmaster, 2);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_pinyin_a_to_z, 3);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_pinyin_z_to_a, 4);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_time_distant, 5);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_time_near, 6);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_random, 7);
        sViewsWithIds.put(com.welderex.collection.R.id.cancel_btn, 8);
        sViewsWithIds.put(com.welderex.collection.R.id.sort_by_master_line, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCollectionSortSettingLibLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogCollectionSortSettingLibLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Slot 0 holds the root view that was passed to mapBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts marked dirty with a rebind requested, so hasPendingBindings is true
        // until executeBindings runs.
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
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value becomes 0x1 during construction. Only zero versus nonzero is
     * checked.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
