/*
 * Implements the collection edit item binding as a plain view holder: five views are found by id
 * and the LinearLayout in slot 0 becomes itemRoot. It has no variables and no observed fields. The
 * dirty-flag cycle still runs: invalidateAll sets bit 0x1 and schedules a pass, and
 * executeBindings only clears the flag. hasPendingBindings is therefore true only between those
 * two steps.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class CollectionEditItemBindingImpl extends CollectionEditItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes that the private constructor reads; slot 0 has
        // no id entry and is cast to itemRoot.
        sViewsWithIds.put(R.id.collection_content_ll, 1);
        sViewsWithIds.put(R.id.collection_select_cb, 2);
        sViewsWithIds.put(R.id.collection_name, 3);
        sViewsWithIds.put(R.id.collection_item_num, 4);
        sViewsWithIds.put(R.id.rename_btn, 5);
    }

    public CollectionEditItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 6 slots, one for itemRoot plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollectionEditItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Only itemRoot's tag is cleared after mapping; the views found by id are left as they
        // are.
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Overwrites the field's all-ones initial value with 0x1 and schedules the first, empty
        // pass.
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
            // A nonzero value means invalidateAll ran and the scheduled pass has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; there are no expressions to evaluate, so no view is changed here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
