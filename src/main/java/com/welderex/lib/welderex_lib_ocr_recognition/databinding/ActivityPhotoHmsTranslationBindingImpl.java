/*
 * Concrete binding for ActivityPhotoHmsTranslationBinding. mapBindings walks the inflated tree
 * into 23 slots: slot 0 is the root LinearLayout, and slots 1 to 22 hold the views found by the
 * ids in sViewsWithIds, among them an AutoFitTextureView, a PointsHmsTextView and a
 * ScanLoadingAnimatView. The private constructor casts each slot and passes them to the parent in
 * slot order. One variable, vm, of type PhotoEditViewModel, is accepted through setVariable or
 * setVm, and executeBindings only clears the dirty flag.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import com.welderex.lib.ocr.widget.AutoFitTextureView;
import androidx.databinding.Bindable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welderex.lib.ocr.vm.PhotoEditViewModel;
import com.welderex.lib.ocr.widget.PointsHmsTextView;
import com.welderex.lib.welderex_lib_ocr_recognition.R;
import com.example.ocrlib.widget.ScanLoadingAnimatView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhotoHmsTranslationBindingImpl extends ActivityPhotoHmsTranslationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes in this layout, so every slot after the root is filled by id lookup.
        sIncludes = null;
        // Each id gets a fixed slot, and the bindings[n] casts in the private constructor must use
        // the same numbers; e.g. texture_camera is slot 18 and is cast to AutoFitTextureView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.cl_guide_lines, 1);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.cv_check_original, 2);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.cv_language, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_back, 4);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_flashlight, 5);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_gallery, 6);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_history, 7);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_preview, 8);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_switch_compare, 9);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_switch_guide, 10);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_take_picture, 11);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.ll_bottom_tools, 12);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.photoEditorView, 13);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.points_text_view, 14);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.result_text, 15);
        // rootView is a ConstraintLayout with that id in slot 16; the layout's actual root is slot
        // 0, a LinearLayout.
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.rootView, 16);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.scan_loading, 17);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.texture_camera, 18);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_fail_hint, 19);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_lang_end, 20);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_lang_start, 21);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.view, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotoHmsTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 22 id views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoHmsTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters follow slot order 1 to 22; a view whose real class differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[17]
            , (com.welderex.lib.ocr.widget.AutoFitTextureView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            );
        // The layout's root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
        // Starts true and is cleared only when the id is not BR.vm, so the result tells the caller
        // whether this binding knows the variable.
        boolean variableSet = true;
        if (com.welderex.lib.welderex_lib_ocr_recognition.BR.vm == variableId) {
            // A value that is not a PhotoEditViewModel fails this cast with ClassCastException;
            // null passes through and clears the view model.
            setVm((com.welderex.lib.ocr.vm.PhotoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.welderex.lib.ocr.vm.PhotoEditViewModel Vm) {
        // Only stores the model; it neither marks the binding dirty nor requests a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes in them never start a rebind.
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
