/*
 * Keeps the system chat layout's two text views in step with two nullable strings, content and
 * translate, using a bitmask of dirty flags. Each setter stores its value, sets one bit and
 * requests a rebind. executeBindings later takes and clears the mask under the instance lock and
 * writes only the texts whose bits are set. The constructor finds the views once through
 * mapBindings and then invalidates everything, so the first pass fills both texts.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTranslationChatSystemBindingImpl extends LayoutTranslationChatSystemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, and each value is the view's
        // slot in the bindings array, so slots 3 and 4 become the two audio play views handed to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_voice_content, 3);
        sViewsWithIds.put(com.welderex.lib.welderex_lib_ocr_recognition.R.id.iv_voice_translate, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTranslationChatSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two text views at 1 and 2, and the id-mapped views at 3
        // and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTranslationChatSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welderex.widget.AppAudioPlayView) bindings[3]
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // markers.
        this.mboundView0.setTag(null);
        this.tvChatContent.setTag(null);
        this.tvChatTranslate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable behind it, and both masks in executeBindings
                // include it, so a full invalidation rewrites both texts.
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
        // The ids 17 and 77 are the same ones that setContent and setTranslate pass to
        // notifyPropertyChanged. Any other id returns false, so the caller learns that this layout
        // has no such variable.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTranslate(@Nullable java.lang.String Translate) {
        this.mTranslate = Translate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a bit that a setter sets
        // after this point is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Content = mContent;
        java.lang.String Translate = mTranslate;
        // Example: after only setContent the mask is 0x1, and 0x1 & 0x5 is nonzero while 0x1 & 0x6
        // is zero, so only the content text is written.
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
