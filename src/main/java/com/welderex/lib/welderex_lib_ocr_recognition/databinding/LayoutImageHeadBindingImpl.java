/*
 * Shows title as text. setTitle stores the value, marks flag 0x1 and requests a rebind;
 * executeBindings later copies title.toString() into the TextView under the root LinearLayout.
 * invalidateAll uses the same flag, so a full refresh rewrites the same text. setVariable routes
 * BR.title to setTitle, so callers can set it by id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutImageHeadBindingImpl extends LayoutImageHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills just the two
        // tagged slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutImageHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutImageHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has collected the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        if (com.welderex.lib.welderex_lib_ocr_recognition.BR.title == variableId) {
            setTitle(variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.Object Title) {
        this.mTitle = Title;
        // Flags change under the same lock that executeBindings uses to read and clear them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.welderex.lib.welderex_lib_ocr_recognition.BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setTitle made during the rebind
            // stays marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object title = mTitle;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null title clears the text; any other value shows its toString(), e.g.
            // setTitle(42) shows "42".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title == null ? null : title.toString());
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
