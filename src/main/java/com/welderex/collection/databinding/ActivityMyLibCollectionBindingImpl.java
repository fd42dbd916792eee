/*
 * Concrete binding for activity_my_lib_collection; it finds the root LinearLayout, the toolbar
 * include, the TabLayout and the ViewPager once, and afterwards only forwards rebinding to the
 * toolbar binding. Pending work is kept in mDirtyFlags under a lock on this. invalidateAll and
 * toolbar change notices set bits, hasPendingBindings reads them together with the toolbar's
 * state, and executeBindings clears them and then rebinds the toolbar.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyLibCollectionBindingImpl extends ActivityMyLibCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots, matching the count passed to mapBindings; the root in slot 0 holds
        // one include tagged layout_toolbar_collect, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {com.welderex.collection.R.layout.layout_toolbar_collect});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.collection.R.id.tab_layout, 2);
        // Both views are found by id: the TabLayout goes into slot 2 and the ViewPager into slot
        // 3.
        sViewsWithIds.put(com.welderex.collection.R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyLibCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyLibCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.welderex.collection.databinding.LayoutToolbarCollectBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Makes this the container of the toolbar binding, which is also its one observed field,
        // in slot 0.
        setContainedBinding(this.includeToolbarLayout);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The base class has no field for the root, so it is held privately; its lookup tag is
        // cleared, and then the root is tagged with this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, the full-invalidate flag, and drops bit 0; the toolbar binding is
                // then invalidated separately.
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
        // A dirty toolbar binding makes this return true even when this binding's own flags are 0.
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
        // The toolbar binding receives the same lifecycle owner as this one.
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
        // Only field id 0 from the toolbar sets bit 0; a notice with id 3, for example, returns
        // false and leaves the flags unchanged.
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
            // during that rebind sets a new bit instead of being erased.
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
