/*
 * Implements the image list binding, which binds no variables of its own and only manages its two
 * included bindings. The constructor maps a six-slot array: the root at 0, the included toolbar
 * and search bindings at 1 and 2, and the id-only views at 3 to 5. Invalidation, pending checks,
 * lifecycle owner and binding passes are all passed on to the included bindings, so they refresh
 * along with the parent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class ActivityWordImagelistBindingImpl extends ActivityWordImagelistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; the includes are declared under the root at slot 0 and take slots 1
        // and 2, in the same order as their layout names and ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd", "layout_word_discrimination_search_bd"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar_bd,
                R.layout.layout_word_discrimination_search_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_layout_content, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.vp_imagelist, 5);
    }
    /**
     * Every bit starts set; the mapping at the end names bit 0x1 for the search include, 0x2 for
     * the toolbar and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWordImagelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWordImagelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one per included binding, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding) bindings[2]
            , (cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Registering the included binding as contained lets its changes reach this parent through
        // onFieldChange.
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchInputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides setting the full-refresh bit, each include is invalidated too, since it
                // keeps its own dirty state.
                mDirtyFlags = 0x4L;
        }
        includeToolbarLayout.invalidateAll();
        searchInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here even when this binding's own flags
        // are zero.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked, so any call reports success and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so LiveData inside the includes is observed with the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        searchInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the search include and slot 1 the toolbar; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchInputLayout((cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchInputLayout(cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding SearchInputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared with no values to read, and the pass then runs any pending
            // bindings of both includes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(searchInputLayout);
    }
    /* flag mapping
        flag 0 (0x1L): search_input_layout
        flag 1 (0x2L): include_toolbar_layout
        flag 2 (0x4L): null
    flag mapping end*/
}
