/*
 * Concrete binding for the translation home layout. It maps the inflated view tree into an array
 * indexed by view id, hands the matching entries to the parent constructor, and tracks a pending
 * rebind through a single dirty-flag word. When bindings run, no view property is written:
 * executeBindings only clears the flags. setVm stores the view model without setting a flag or
 * requesting a rebind.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class ActivityTranslationHomeBindingImpl extends ActivityTranslationHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include metadata.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1. The array size of 17 is the 16 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_toolbar_clear, 4);
        sViewsWithIds.put(R.id.cv_input_content, 5);
        sViewsWithIds.put(R.id.iv_translate_camera, 6);
        sViewsWithIds.put(R.id.iv_camera_guide, 7);
        sViewsWithIds.put(R.id.rv_translation, 8);
        sViewsWithIds.put(R.id.cv_voice_input_sheet, 9);
        sViewsWithIds.put(R.id.tv_voice_language, 10);
        sViewsWithIds.put(R.id.tv_voice_partial, 11);
        sViewsWithIds.put(R.id.visualizer_input, 12);
        sViewsWithIds.put(R.id.tv_pressing_hint, 13);
        sViewsWithIds.put(R.id.ll_bottom_areas, 14);
        sViewsWithIds.put(R.id.btn_translate_cn, 15);
        sViewsWithIds.put(R.id.btn_translate_en, 16);
    }
    /**
     * Starts at -1, with all bits set, and is replaced by invalidateAll in the constructor. Any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityTranslationHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 17-slot array according to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTranslationHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows the table above. For example, bindings[15] is btn_translate_cn, and
        // bindings[0] is the CoordinatorLayout root. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.welderex.lib.ocr.widget.VisualizerView) bindings[12]
            );
        // Clears the root's layout-assigned tag, so that setRootTag can then link the root view to
        // this binding.
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit is the only flag value this class ever sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a concurrent executeBindings cannot be
            // half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 82 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (82 == variableId) {
            setVm((com.welderex.lib.ocr.vm.VoiceTranslationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.welderex.lib.ocr.vm.VoiceTranslationViewModel Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so bound
        // views are not refreshed by this call.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers rebinding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags only. Since no view values are applied, a binding pass has no
            // visible effect.
            mDirtyFlags = 0;
        }
    }
}
