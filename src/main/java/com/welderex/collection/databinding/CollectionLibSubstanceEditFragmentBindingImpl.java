/*
 * Concrete binding for the substance edit fragment layout, which also owns two child bindings for
 * included layouts. The static tables tell mapBindings where each item goes in a 12-slot array:
 * slot 0 is the root, slots 1-8 and 11 are views found by id, and slots 9 and 10 are the include
 * bindings. The constructor passes those slots to the parent, registers the children as contained,
 * tags the root and invalidates. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on both children, so the included layouts update together with
 * this one.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollectionLibSubstanceEditFragmentBindingImpl extends CollectionLibSubstanceEditFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 matches the slot count given to mapBindings. setIncludes(0, ...) places both
        // includes under the root view at index 0, filling slots 9 and 10 with the listed layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_footer_collection_actions", "layout_toolbar_bd"},
            new int[] {9, 10},
            new int[] {com.welderex.collection.R.layout.layout_footer_collection_actions, com.welderex.collection.R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.collection.R.id.collect_delete_ll, 1);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_label_iv, 2);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_label_ll, 3);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_label_tv, 4);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_master_iv, 5);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_master_ll, 6);
        sViewsWithIds.put(com.welderex.collection.R.id.collect_master_tv, 7);
        sViewsWithIds.put(com.welderex.collection.R.id.content_rv, 8);
        // Index 11 skips 9 and 10, which belong to the includes; the constructor reads these exact
        // indexes.
        sViewsWithIds.put(com.welderex.collection.R.id.ll_collection_words_root, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollectionLibSubstanceEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is the root, plus nine views with ids, plus two includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CollectionLibSubstanceEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.welderex.collection.databinding.LayoutFooterCollectionActionsBinding) bindings[9]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // This registers each included binding as contained by this one, so the children are tied
        // to this binding as their container.
        setContainedBinding(this.includeFooterAction);
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both children are invalidated as well, so a full rebind also refreshes the footer and
        // toolbar.
        includeFooterAction.invalidateAll();
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        if (includeFooterAction.hasPendingBindings()) {
            return true;
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so LiveData in the included layouts is observed under the same
        // lifecycle.
        includeFooterAction.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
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
        // Each child's pending bindings run after this binding's own flags are cleared.
        executeBindingsOn(includeFooterAction);
        executeBindingsOn(includeToolbarLayout);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
