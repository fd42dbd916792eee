/*
 * Connects the views of an OCR recognition screen to typed fields on its binding. A static table
 * maps eight view ids to array slots 1 to 8. The public constructor has mapBindings collect the
 * root and those views into a nine-slot array, and the private constructor passes the slots to the
 * superclass. No variable or observable field is bound, so a rebind only clears the dirty flags
 * that invalidateAll sets.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class ActivityOcrRecognitionBindingImpl extends ActivityOcrRecognitionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings resolves only the ids listed below.
        sIncludes = null;
        // Each value is the array slot its view lands in; slot 0 is kept for the root, which is
        // why numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.result_img, 1);
        sViewsWithIds.put(R.id.full_canvas, 2);
        sViewsWithIds.put(R.id.zoom_image_view, 3);
        sViewsWithIds.put(R.id.iv_croped_image, 4);
        sViewsWithIds.put(R.id.init_model_btn, 5);
        sViewsWithIds.put(R.id.take_photo_btn, 6);
        sViewsWithIds.put(R.id.start_model_btn, 7);
        sViewsWithIds.put(R.id.result_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOcrRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight ids; a smaller count would leave no room for the highest
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOcrRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange can
        // always return false; the casts must follow the superclass parameter order, e.g. slot 2
        // holds full_canvas as a FullScreenCanvasView.
        super(bindingComponent, root, 0
            , (com.welderex.lib.ocr.widget.FullScreenCanvasView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.welderex.lib.ocr.widget.StrokeZoomImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules a rebind, so the first
        // executeBindings still runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x1 is the catch-all flag
                // listed in the mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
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
        // No local fields were registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flags is the whole rebind, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
