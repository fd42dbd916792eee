/*
 * Wires the search history row layout, which declares no variables. mapBindings walks the inflated
 * tree into a nine-slot array, using the include table to build a nested binding for the delete
 * button and the id table for the other views. The private constructor then casts each slot into
 * the matching base-class field and registers the included binding as contained, so its rebind
 * requests are forwarded to this binding. setVariable accepts nothing, and executeBindings only
 * clears the dirty flag under the object's lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchHistoryItemAdapterBindingImpl extends SearchHistoryItemAdapterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The delete button is included inside the swipe layout (slot 6) as slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The table size 9 must equal the slot count given to mapBindings in the public
        // constructor.
        sIncludes.setIncludes(6,
            new String[] {"layout_delete_hisory_btn_bd"},
            new int[] {7},
            new int[] {cn.telleto.android.digitize.R.layout.layout_delete_hisory_btn_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content_sysmbol, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content_time, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content_word, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.search_history_collection, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.search_history_selector, 5);
        // history_item_ll takes slot 8 because slots 6 and 7 already hold the swipe layout and the
        // included binding.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.history_item_ll, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchHistoryItemAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchHistoryItemAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.telleto.android.digitize.databinding.LayoutDeleteHisoryBtnBdBinding) bindings[7]
            , (cn.telleto.android.digitize.widgets.SwipeMenuLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The swipe layout has no id entry, so mapBindings found it by its tag, which is cleared
        // once read, as on the root.
        this.swipeLayout.setTag(null);
        setContainedBinding(this.includeDeleteBtn);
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
