/*
 * Concrete binding for the search history screen. mapBindings fills five slots: the root
 * NestedScrollView at 0, a LinearLayout holding the include at 1, historyRecycleView at 2, a
 * second RecyclerView kept privately at 3, and the header binding at 4. Three dirty bits drive
 * executeBindings. 0x4L, set by invalidateAll, installs simple decorations on both lists. 0x2L,
 * set by setAdapter, or 0x4L pushes mAdapter onto the second list. 0x1L records a change reported
 * by the header. Invalidation, pending checks and the lifecycle owner are also passed on to the
 * header binding.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter;

public class SearchHistoryFragmentBindingImpl extends SearchHistoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots match the count given to mapBindings. The include
        // search_history_header_layout_bd, nested inside slot 1, is inflated into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"search_history_header_layout_bd"},
            new int[] {4},
            new int[] {R.layout.search_history_header_layout_bd});
        // No view here is mapped by id, so mapBindings gets null for that table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final RecyclerView mboundView3;

    public SearchHistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchHistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the observed header binding. Slot 0, the root, becomes
        // the nestedScrollview field.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (SearchHistoryHeaderLayoutBdBinding) bindings[4]
            , (NestedScrollView) bindings[0]
            );
        // Each bound view's binding tag is cleared once mapping is done; setRootTag then stores
        // this binding on the root.
        this.historyRecycleView.setTag(null);
        setContainedBinding(this.includeSearchHead);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.nestedScrollview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the full-refresh bit. executeBindings tests it alone for
                // decorations and with 0x2L for the adapter, so it redoes both.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated directly instead of through flag 0x1L.
        includeSearchHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the header still counts as pending here.
        if (includeSearchHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the adapter
        if (3 == variableId) {
            // Any other id leaves state unchanged and returns false, telling the caller this
            // binding has no such variable.
            setAdapter((HotWordAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable HotWordAdapter Adapter) {
        // The field is written before the flag is set, so the executeBindings pass triggered below
        // reads the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            // ORed rather than assigned so that a pending 0x4L or 0x1L is kept.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 3, the adapter, changed; the rebind request then
        // schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so that any lifecycle-aware observation inside it follows
        // this binding.
        this.includeSearchHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearchHead((SearchHistoryHeaderLayoutBdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting 0x1L tells ViewDataBinding a rebind is needed; other fieldId
     * values return false and leave the flags alone.
     */
    private boolean onChangeIncludeSearchHead(SearchHistoryHeaderLayoutBdBinding IncludeSearchHead, int fieldId) {
        // field id 0 means all properties of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setAdapter call made during this
            // pass sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both uses in this pass see the same adapter.
        HotWordAdapter adapter = mAdapter;
        // Only a full invalidation such as the constructor's reaches this branch; setAdapter alone
        // gives 0x2L and skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerViewBindingAdapter.setSimpleDecoration(this.historyRecycleView, true);
            RecyclerViewBindingAdapter.setSimpleDecoration(this.mboundView3, true);
        }
        // 0x6L is 0x2L or 0x4L. For example, after setAdapter the flags are 0x2L and 0x2L & 0x6L =
        // 0x2L, so the adapter is applied; a header change alone gives 0x1L & 0x6L = 0 and skips
        // it. Only mboundView3 receives the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.mboundView3, adapter);
        }
        // The header's own pending bindings run last, in the same pass.
        executeBindingsOn(includeSearchHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSearchHead
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
