/*
 * Concrete binding for activity_ai_grammatical_analysis. mapBindings walks the inflated tree into
 * three slots: the root LinearLayout, the included toolbar binding and the ViewPager2. The private
 * constructor passes those slots to the parent fields. The layout declares no variables, so the
 * dirty flag only marks a pending rebind, and invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings also pass each call on to the toolbar binding.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAiGrammaticalAnalysisBindingImpl extends ActivityAiGrammaticalAnalysisBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all; the include found at root slot 0 puts layout_toolbar_bd's binding
        // into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ViewPager2 is found by id and stored in slot 2; slot numbers must match the
        // bindings[n] casts in the private constructor.
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.viewPager, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAiGrammaticalAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAiGrammaticalAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough, since nothing in this layout is bound to data.
                mDirtyFlags = 0x1L;
        }
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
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
        // The toolbar's pending bindings run as part of this binding's pass.
        executeBindingsOn(includeToolbarLayout);
    }

    /**
     * All bits set at first so the binding counts as pending; the constructor's invalidateAll
     * narrows this to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
