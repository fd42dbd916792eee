/*
 * Fills the move-to-collection dialog binding's view fields from one pass over the inflated tree.
 * mapBindings puts the root LinearLayout in slot 0 and the six views listed in the static id map
 * in slots 1 to 6. The constructor then passes those slots, in that order, to the parent. With no
 * variables or observed fields, the dirty flag alone records whether a rebind is pending, and
 * executeBindings only clears it.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogMoveCollectionLibSubstanceBindingImpl extends LayoutDialogMoveCollectionLibSubstanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order must match the parent constructor's argument order: slot 4 is
        // collection_list, cast to RecyclerView and passed fourth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welderex.collection.R.id.add_collection_btn, 1);
        sViewsWithIds.put(com.welderex.collection.R.id.add_icon, 2);
        sViewsWithIds.put(com.welderex.collection.R.id.cancel_btn, 3);
        sViewsWithIds.put(com.welderex.collection.R.id.collection_list, 4);
        sViewsWithIds.put(com.welderex.collection.R.id.none_of_collection, 5);
        sViewsWithIds.put(com.welderex.collection.R.id.sure_btn, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogMoveCollectionLibSubstanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDialogMoveCollectionLibSubstanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind once every field is assigned.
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
        // No variable id is accepted, so every call returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
