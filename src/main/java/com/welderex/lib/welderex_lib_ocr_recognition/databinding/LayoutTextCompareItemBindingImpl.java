/*
 * Concrete binding for the comparison row. It maps the nine views that have ids into a ten-slot
 * array and passes them to the superclass fields. Slot 0 holds the ConstraintLayout root, which
 * keeps its own private reference. Rebind state is one long of dirty flags: invalidateAll sets bit
 * 0 and requests a rebind, and executeBindings only clears the flags because the row binds no
 * variables.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class LayoutTextCompareItemBindingImpl extends LayoutTextCompareItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the bindings array, so tv_content at 1 becomes
        // tvContent and audio_copy at 8 becomes audioCopy. Changing a number here without changing
        // the matching cast below puts the wrong view in a field or makes the cast fail.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_translate, 2);
        sViewsWithIds.put(R.id.ll_original_content, 3);
        sViewsWithIds.put(R.id.audio_content, 4);
        sViewsWithIds.put(R.id.ll_original_translate, 5);
        sViewsWithIds.put(R.id.audio_translate, 6);
        sViewsWithIds.put(R.id.ll_original_copy, 7);
        sViewsWithIds.put(R.id.audio_copy, 8);
        sViewsWithIds.put(R.id.item_arrow, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTextCompareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutTextCompareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.welderex.widget.AppAudioPlayView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so that a rebind is requested straight away.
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
            // Any non-zero bit, including the all-ones starting value, counts as pending.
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
