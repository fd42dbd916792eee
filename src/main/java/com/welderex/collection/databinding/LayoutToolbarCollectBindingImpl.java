/*
 * Provides the concrete binding for the collect toolbar layout, whose root view is the Toolbar
 * itself. The public constructor has mapBindings fill a thirteen-slot array from the root and the
 * twelve ids below. The private constructor then casts each slot to the type the superclass
 * expects. No variables or observed fields exist, so the dirty flag only tracks a requested
 * rebind, and executeBindings just clears it.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.collection.R;

public class LayoutToolbarCollectBindingImpl extends LayoutToolbarCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root Toolbar and has no entry here. The order the superclass expects
        // differs from slot order: tv_toolbar_right2 sits in slot 6 but is the tenth view
        // argument, after tvToolbarRight1 from slot 7.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_toolbar_left1, 2);
        sViewsWithIds.put(R.id.ll_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(R.id.progress_toolbar, 5);
        sViewsWithIds.put(R.id.tv_toolbar_right2, 6);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 7);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 8);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 9);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 10);
        sViewsWithIds.put(R.id.tv_toolbar_right4, 11);
        sViewsWithIds.put(R.id.toolbar_mask, 12);
    }

    public LayoutToolbarCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12; adding an id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.welderex.framework.ui.view.AppCircleProgressBar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view.
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones, so a new binding already reports pending work
                // before this sets it to 1.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
