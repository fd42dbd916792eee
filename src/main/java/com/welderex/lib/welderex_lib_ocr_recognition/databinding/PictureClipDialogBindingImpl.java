/*
 * Concrete binding for the picture clip dialog that has nothing to bind. It locates the eight
 * views once, and its dirty-flag handling tracks only the single invalidation bit. executeBindings
 * clears that bit without touching any view, so after the first pass hasPendingBindings reports
 * false until invalidateAll is called again.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PictureClipDialogBindingImpl extends PictureClipDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is reached by id, and the value is its index in the bindings array,
        // matching the casts in the private constructor; for example, clip goes to slot 1 and
        // cancel to slot 5.
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.clip, 1);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.progress, 2);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.view2, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.rotate, 4);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.cancel, 5);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.confirm, 6);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.reset, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PictureClipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven id-mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PictureClipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.welderex.lib.ocr.widget.clip.view.PictureClipView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only tag cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag, 0x1; setting it only marks a rebind as pending.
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
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, because with no variables there is nothing to
        // write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
