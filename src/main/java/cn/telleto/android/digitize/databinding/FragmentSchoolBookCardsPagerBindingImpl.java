/*
 * Binds the pager layout (a root LinearLayout, a ViewPager2 and an included toolbar binding) to a
 * FragmentStateAdapter and a toolbar config. Each setter records a bit in mDirtyFlags and requests
 * a rebind. executeBindings takes and clears those bits, then applies only the changed values.
 * Nothing here is observed as LiveData, so the included toolbar is the only local field, and its
 * pending bindings are run at the end of each pass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSchoolBookCardsPagerBindingImpl extends FragmentSchoolBookCardsPagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the ViewPager2, and slot 2 holds the toolbar included under
        // the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSchoolBookCardsPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookCardsPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers just the toolbar binding, which is case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBookCards.setTag(null);
        // Makes the toolbar a child binding, so executeBindingsOn can run its pending work at the
        // end of each pass.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks tested by executeBindings, so setting only this bit
                // reapplies the adapter and the toolbar config.
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 76 and 3 are accepted. Any other id returns false and leaves every field
        // unchanged.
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
        // The field is stored before its bit is set, so the pass that sees 0x2 reads the new
        // config.
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeToolBar(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask below, so it only marks work as pending until the
                    // next pass clears it.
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
            // Clearing under the lock lets a setter that runs during this pass flag its bit for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;

        // Mask 0xc is adapter (0x4) or full invalidation (0x8). For example, setAdapter alone
        // gives 0x4: 0x4 & 0xc is nonzero, so the adapter is pushed, while 0x4 & 0xa is 0, so the
        // toolbar is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.rvBookCards, adapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Mask 0xa is toolbarConfig (0x2) or full invalidation. The config is set before
            // executeBindingsOn, so the toolbar shows it in this pass.
            this.toolBar.setConfig(toolbarConfig);
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolbarConfig
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
