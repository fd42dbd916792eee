/*
 * Concrete binding for activity_ocr_history. Ten ids are mapped to slots 1 to 10, and mapBindings
 * fills an 11-slot array with the views it finds, slot 0 being the root LinearLayout. The private
 * constructor casts each slot to its field type and passes them up in slot order. Nothing in the
 * layout is bound to data, so the dirty flag only marks a pending rebind, and executeBindings
 * clears it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOcrHistoryBindingImpl extends ActivityOcrHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here line up with the bindings[n] casts below; e.g. rv_images is slot 5,
        // which becomes the rvImages RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.group_cancel, 1);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_toolbar_clear, 2);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_select_all, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.ll_empty_content, 4);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.rv_images, 5);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.ll_selection_area, 6);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_delete, 7);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_back, 8);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.switch_auto_save, 9);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_select_cancle, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOcrHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: ten id views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOcrHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since the layout observes nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // The flag is read under the same lock that invalidateAll and executeBindings use to
        // change it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id returns false.
        boolean variableSet = false;
        return variableSet;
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
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
