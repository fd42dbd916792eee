/*
 * Builds the manager-row binding from an inflated view tree. A static table maps each row's view
 * id to a slot, mapBindings fills an eight-slot array from the tree, and the private constructor
 * casts those slots into the superclass fields. No variables or observed fields are bound. The
 * only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public class CollectionSubstanceItemLibManagerBindingImpl extends CollectionSubstanceItemLibManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so the ids take slots 1 to 7. Each slot number must match the
        // index the private constructor reads; for example, copy is slot 7 and becomes
        // collectSettingCopyLl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collect_setting_import_ll, 1);
        sViewsWithIds.put(R.id.collect_setting_qrscan_ll, 2);
        sViewsWithIds.put(R.id.collect_setting_sort_ll, 3);
        sViewsWithIds.put(R.id.collect_setting_show_ll, 4);
        sViewsWithIds.put(R.id.collect_setting_delete_ll, 5);
        sViewsWithIds.put(R.id.collect_setting_move_ll, 6);
        sViewsWithIds.put(R.id.collect_setting_copy_ll, 7);
    }
    @NonNull
    private final FrameLayout rootFrameLayout;

    public CollectionSubstanceItemLibManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, the root plus seven ids, and it must cover the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CollectionSubstanceItemLibManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so slots are read
        // out of sequence. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.rootFrameLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on root, so the view
        // can later be mapped back to it.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Moves the flags from all bits set to 0x1 and schedules the first binding pass.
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
        // Reads under the same monitor that invalidateAll and executeBindings use for their
        // writes.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor body
     * calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
