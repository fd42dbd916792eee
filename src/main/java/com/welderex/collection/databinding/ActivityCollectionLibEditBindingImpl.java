/*
 * Concrete binding for activity_collection_lib_edit; it resolves the root LinearLayout, the
 * toolbar include and the RecyclerView once, then only forwards rebinding to the toolbar binding.
 * mDirtyFlags, accessed while synchronized on this, holds pending work. invalidateAll and toolbar
 * change notices set bits, hasPendingBindings tests them, and executeBindings clears them before
 * rebinding the toolbar.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCollectionLibEditBindingImpl extends ActivityCollectionLibEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 holds one include tagged layout_toolbar_collect, bound into slot 1;
        // the size 3 equals the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {com.welderex.collection.R.layout.layout_toolbar_collect});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.collection.R.id.substance_rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectionLibEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionLibEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.welderex.collection.databinding.LayoutToolbarCollectBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.layoutToolbarBd);
        // The base class has no field for the root, so it is kept privately here; its lookup tag
        // is then cleared and the root is tagged with this binding.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0 from a toolbar change is dropped while the
                // full-invalidate bit 1 covers it; the toolbar is invalidated on its own.
                mDirtyFlags = 0x2L;
        }
        layoutToolbarBd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar binding makes this report true even when this binding's own flags are 0.
        if (layoutToolbarBd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbarBd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar binding, the only observed field given the local field
                // count of 1.
                return onChangeLayoutToolbarBd((com.welderex.collection.databinding.LayoutToolbarCollectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbarBd(com.welderex.collection.databinding.LayoutToolbarCollectBinding LayoutToolbarBd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar rebinds, so a change arriving
            // meanwhile leaves a fresh bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbarBd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbarBd
        flag 1 (0x2L): null
        flag mapping end*/
}
