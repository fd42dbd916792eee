/*
 * Concrete toolbar binding whose root is the Toolbar itself, so slot 0 of the mapped array becomes
 * the toolBar field rather than a separate private root field. The public constructor maps the
 * root and eleven ids into a twelve-slot array, and the private constructor casts each slot into a
 * superclass field. A single dirty-flag word tracks whether a rebind is pending, and
 * executeBindings only clears it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class LayoutToolbarOcrBindingImpl extends LayoutToolbarOcrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, not field order: tv_toolbar_right4 is slot 10 while
        // tv_toolbar_right3 is slot 7. The casts below index by these numbers.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_toolbar_left1, 2);
        sViewsWithIds.put(R.id.ll_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 5);
        sViewsWithIds.put(R.id.tv_toolbar_right2, 6);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 7);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 8);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 9);
        sViewsWithIds.put(R.id.tv_toolbar_right4, 10);
        sViewsWithIds.put(R.id.toolbar_mask, 11);
    }

    public LayoutToolbarOcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the root at slot 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarOcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // toolBar is the root, so this clears the root's tag before setRootTag stores the binding
        // on it.
        this.toolBar.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
