/*
 * Creates the empty-layout binding from an inflated tree. One id is mapped to slot 1, mapBindings
 * fills a two-slot array with the root and that ImageView, and the constructor hands the ImageView
 * to the superclass. There is nothing to bind. mDirtyFlags is the only state, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public class CollectionSubstanceLibEmptyLayoutBindingImpl extends CollectionSubstanceLibEmptyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 must match bindings[1] in the private constructor. Slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_word_empty, 1);
    }
    @NonNull
    private final FrameLayout rootFrameLayout;

    public CollectionSubstanceLibEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the FrameLayout root at 0 and new_word_empty at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CollectionSubstanceLibEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootFrameLayout = (FrameLayout) bindings[0];
        // Removes the root's layout tag. setRootTag then stores this binding on the root view.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Flags go from all ones to 0x1, and a rebind is requested.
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
        // Pending from construction until executeBindings first clears the flags.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until invalidateAll narrows them in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
