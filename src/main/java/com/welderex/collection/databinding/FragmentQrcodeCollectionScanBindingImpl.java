/*
 * Binds the QR-code scan layout to typed view fields. The constructor walks the inflated tree once
 * and fills an eight-slot array with the root LinearLayout and the seven views whose ids the
 * static map lists. It then passes slots 1 to 7 to the parent as image, text and camera preview
 * views. With no variables or observed fields, a single dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQrcodeCollectionScanBindingImpl extends FragmentQrcodeCollectionScanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array mapBindings fills; view_finder, for example,
        // lands in slot 7, which the constructor casts to PreviewView and passes last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.collection.R.id.iv_back, 1);
        sViewsWithIds.put(com.welderex.collection.R.id.iv_flashlight, 2);
        sViewsWithIds.put(com.welderex.collection.R.id.iv_help, 3);
        sViewsWithIds.put(com.welderex.collection.R.id.photoEditorView, 4);
        sViewsWithIds.put(com.welderex.collection.R.id.tv_scan_help, 5);
        sViewsWithIds.put(com.welderex.collection.R.id.tv_touch_light, 6);
        sViewsWithIds.put(com.welderex.collection.R.id.view_finder, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQrcodeCollectionScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root plus one per id in sViewsWithIds; there are no included
        // layouts, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQrcodeCollectionScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.camera.view.PreviewView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the root
        // view can be mapped back to this object.
        this.mboundView0.setTag(null);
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
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1; any
     * non-zero value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
