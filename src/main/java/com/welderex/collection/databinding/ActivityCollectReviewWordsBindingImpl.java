/*
 * Concrete binding for activity_collect_review_words; it finds its views once at construction and
 * afterwards only forwards rebinding to the included toolbar binding. mDirtyFlags is read and
 * written while synchronized on this and records pending work. invalidateAll and toolbar change
 * notices set bits, hasPendingBindings reads them along with the toolbar's state, and
 * executeBindings clears them before rebinding the toolbar.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCollectReviewWordsBindingImpl extends ActivityCollectReviewWordsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include tagged layout_toolbar_collect whose binding lands in
        // slot 1; the size 3 equals the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {com.welderex.collection.R.layout.layout_toolbar_collect});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and placed in slot 2 of the bindings array.
        sViewsWithIds.put(com.welderex.collection.R.id.content_rv, 2);
    }

    public ActivityCollectReviewWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCollectReviewWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the toolbar binding observed slot 0, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.welderex.collection.databinding.LayoutToolbarCollectBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        setContainedBinding(this.includeToolbarLayout);
        // Clears the root's lookup tag left from mapping, then tags the root with this binding.
        this.llCollectionWordsRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0 is dropped while bit 1, the full-invalidate
                // flag, covers it; the toolbar binding is invalidated on its own.
                mDirtyFlags = 0x2L;
        }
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
        if (includeToolbarLayout.hasPendingBindings()) {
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
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbarLayout((com.welderex.collection.databinding.LayoutToolbarCollectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(com.welderex.collection.databinding.LayoutToolbarCollectBinding IncludeToolbarLayout, int fieldId) {
        // Only field id 0 sets bit 0; any other id returns false and leaves the flags unchanged.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbarLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
