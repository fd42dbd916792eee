/*
 * Turns an inflated collection_substance_item_lib_setting tree into its binding. sViewsWithIds
 * gives each of the nine ids a slot, mapBindings collects the matching views into a ten-slot
 * array, and the private constructor casts the slots into the superclass fields in parameter
 * order. There are no variables or observed fields. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the binding's lock.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.R;

public class CollectionSubstanceItemLibSettingBindingImpl extends CollectionSubstanceItemLibSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 follow the layout ids, with 0 left for the root. Changing a slot here needs
        // the same change in the private constructor's bindings[] reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collect_label_ll, 1);
        sViewsWithIds.put(R.id.collect_label_iv, 2);
        sViewsWithIds.put(R.id.collect_label_tv, 3);
        sViewsWithIds.put(R.id.collect_master_line, 4);
        sViewsWithIds.put(R.id.collect_master_ll, 5);
        sViewsWithIds.put(R.id.collect_master_iv, 6);
        sViewsWithIds.put(R.id.collect_master_tv, 7);
        sViewsWithIds.put(R.id.collect_delete_ll, 8);
        sViewsWithIds.put(R.id.tv_collect_more_delete, 9);
    }
    @NonNull
    private final LinearLayout rootLinearLayout;

    public CollectionSubstanceItemLibSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root plus nine ids, enough for the highest index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CollectionSubstanceItemLibSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is alphabetical by parameter, so for example collectDeleteLl reads slot 8
        // first and tvCollectMoreDelete reads slot 9 last. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (View) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here and replaced with this binding by setRootTag,
        // which lets the root view be looked up as this binding.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and requests the first rebind.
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
     * Every bit set means "dirty" from the moment the field is initialised, before invalidateAll
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
