/*
 * Drives the user chat layout in the same way as its system counterpart: two nullable strings map
 * onto two text views through a three-bit dirty mask. Setters OR in their bit and request a
 * rebind. executeBindings snapshots and clears the mask under the lock and sets only the affected
 * texts. The audio play views are found by id but are not bound to any variable.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTranslationChatUserBindingImpl extends LayoutTranslationChatUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-mapped views take slots 3 and 4, which the private constructor casts to
        // AppAudioPlayView.
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_voice_content, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_voice_translate, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTranslationChatUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array; its order fixes the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTranslationChatUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welderex.widget.AppAudioPlayView) bindings[3]
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChatContent.setTag(null);
        // The root and both text views carried binding tags used by mapBindings, and those tags
        // are cleared here once the views are resolved.
        this.tvChatTranslate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the variable-less flag, which both update masks
                // test, so both texts are reapplied.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave every field untouched and report false.
        if (17 == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (77 == variableId) {
            setTranslate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bits from several setter calls build up in the mask, so one executeBindings pass can
            // apply all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTranslate(@Nullable java.lang.String Translate) {
        this.mTranslate = Translate;
        synchronized(this) {
            // Example: after only setTranslate the mask is 0x2, and 0x2 & 0x5 is zero while 0x2 &
            // 0x6 is nonzero, so only the translation text changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields, having been built with a
        // local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it inside one lock means a concurrent setter either lands in
        // this pass or stays set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Content = mContent;
        java.lang.String Translate = mTranslate;
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatContent, Content);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatTranslate, Translate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): translate
        flag 2 (0x4L): null
    flag mapping end*/
}
