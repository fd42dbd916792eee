package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOcrRecommendTagBindingImpl extends ItemOcrRecommendTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_popup_window_self_write"},
            new int[] {1},
            new int[] {com.welderex.lib.welderex_lib_ocr_recognition.R.layout.layout_popup_window_self_write});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_sentence_copy, 2);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_sentence_copy_origin, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_sentence_tts, 4);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_sentence_tts_origin, 5);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.recycle_view_key_word, 6);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.recycle_view_recommend, 7);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_maxText, 8);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.tv_origin_result, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOcrRecommendTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOcrRecommendTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (com.welderex.widget.AppAudioPlayView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        setContainedBinding(this.includeMore);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includeMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeMore.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(includeMore);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
