/*
 * Implements the photo translation binding: mapBindings collects the root and 13 id-bearing views
 * into a 14-slot array, slots 1 to 13 go to the superclass constructor in order, and slot 0 is
 * kept as the LinearLayout root. Binding work is limited to dirty-flag bookkeeping, with the
 * constructor and invalidateAll setting the flag and executeBindings clearing it. Setting vm
 * stores the model and raises a property change without marking anything dirty.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhotoTranslationBindingImpl extends ActivityPhotoTranslationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is the view id and the value is the slot mapBindings fills; tv_fail_hint at 12
        // becomes bindings[12], cast to TextView and passed twelfth to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_back, 1);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_flashlight, 2);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_take_picture, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.mask_view, 4);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.photoEditorView, 5);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.points_text_view, 6);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.scan_loading, 7);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.texture_camera, 8);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.fl_tutorial, 9);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.rootView, 10);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_switch_compare, 11);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_fail_hint, 12);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.cl_guide_lines, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotoTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root in slot 0 plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from the cast here makes construction fail with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.welderex.lib.ocr.widget.PointsTextView) bindings[6]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[7]
            , (com.welderex.lib.ocr.widget.AutoFitTextureView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Requires the layout's top element to be a LinearLayout; any other root type fails this
        // cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any prior value, including the all-ones start value, is replaced by bit 0 alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero means executeBindings has not run since the last invalidateAll.
     */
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
        // Starts true and drops to false only when the id is not vm, so the result tells the
        // caller whether this binding accepted the variable.
        boolean variableSet = true;
        // 82 is the BR id for vm, as in the other bindings of this module.
        if (82 == variableId) {
            setVm((com.welderex.lib.ocr.vm.PhotoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.welderex.lib.ocr.vm.PhotoEditViewModel Vm) {
        // No expression of this layout reads vm, so only the field is kept.
        this.mVm = Vm;
        // Listeners registered through addOnPropertyChangedCallback hear of the new model; the
        // dirty flags are left unchanged, so hasPendingBindings reports what it did before.
        notifyPropertyChanged(82);
    }

    /**
     * Zero local fields were registered in the constructor, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the locked write in invalidateAll and the locked read
        // in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start is overwritten by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
