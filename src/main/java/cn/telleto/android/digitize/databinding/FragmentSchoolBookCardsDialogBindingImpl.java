/*
 * Connects the dialog layout's ViewPager2 to a FragmentStateAdapter variable. Three binding slots
 * are used: the root ConstraintLayout at 0, the pager at 1, and the close button, found by id, at
 * 2. setAdapter sets bit 0x2 and requests a rebind, and executeBindings then hands the adapter to
 * ViewPagerBindingAdapter.setAdapter. No observable fields are tracked, so setAdapter and
 * invalidateAll are the only triggers.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class FragmentSchoolBookCardsDialogBindingImpl extends FragmentSchoolBookCardsDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fab_close, 2);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSchoolBookCardsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookCardsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBookCards.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 76 goes to setToolbarConfig and id 3 to setAdapter; any other id returns false.
        if (76 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig ToolbarConfig) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings does not read it, so no view changes.
        this.mToolbarConfig = ToolbarConfig;
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;

        // 0x6 is adapter changed or full refresh. For example, setAdapter sets 0x2, and 0x2 & 0x6
        // is nonzero, so the pager gets the adapter, even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.rvBookCards, adapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
