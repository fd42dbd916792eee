/*
 * Connects a fragment layout's RecyclerView and included toolbar binding to three variables: a
 * toolbar config, a RecyclerView adapter, and a view model whose LiveData list feeds the
 * RecyclerView. Each setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the flags under the lock, then runs only the view updates whose masks match.
 * Local field 0 observes the list LiveData and field 1 the toolbar binding. Invalidation, pending
 * checks, the lifecycle owner and binding passes are all passed on to the toolbar binding.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentSchoolBookWordsBindingImpl extends FragmentSchoolBookWordsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots; the root at slot 0 includes the toolbar layout, whose binding lands
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] { R.layout.layout_binding_toolbar_bd});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSchoolBookWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree: 0 is the root ConstraintLayout,
        // 1 the RecyclerView and 2 the toolbar binding, and the private constructor casts by those
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the list LiveData (0) and the toolbar binding (1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBookUnits.setTag(null);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask in executeBindings (0x29, 0x30, 0x24)
                // contains it, so all updates run.
                mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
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
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76, 82 and 3 are the ids the setters report through notifyPropertyChanged for
        // toolbarConfig, vm and adapter; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (76 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig) {
        this.mToolbarConfig = toolbarConfig;
        synchronized(this) {
            // Bit 0x4 is tested only by mask 0x24, so this refreshes the toolbar config alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x29, so the list LiveData is looked up again and
            // re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x10 falls in mask 0x30, which reapplies the adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration(0, ...) call and the contained toolbar; other
        // ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUnitUwidList((androidx.lifecycle.MutableLiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>>) object, fieldId);
            case 1 :
                return onChangeToolBar((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUnitUwidList(androidx.lifecycle.MutableLiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>> VmUnitUwidList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding ToolBar, int fieldId) {
        // Bit 0x2 is in no executeBindings mask; it keeps hasPendingBindings true until the next
        // pass, while the toolbar's views update through executeBindingsOn.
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
        long dirtyFlags = 0;
        // Copy and clear under the lock so a change arriving mid-pass sets fresh bits for the next
        // pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity> vmUnitUwidList = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>> vmUnitUwidListLiveData = null;

        // 0x29 is list change (0x1), new vm (0x8) or full refresh (0x20); setVm alone gives 0x8 &
        // 0x29 = 0x8, so the list is read again.
        if ((dirtyFlags & 0x29L) != 0) {



                if (vm != null) {
                    // read vm.unitUwidList
                    vmUnitUwidListLiveData = (androidx.lifecycle.MutableLiveData) vm.getUnitWordsLiveData();
                }
                // Called even with null so the old LiveData stops being observed when the vm is
                // cleared or replaced.
                updateLiveDataRegistration(0, vmUnitUwidListLiveData);


                if (vmUnitUwidListLiveData != null) {
                    // read vm.unitUwidList.getValue()
                    vmUnitUwidList = vmUnitUwidListLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvBookUnits, adapter);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvBookUnits, vmUnitUwidList);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.toolBar.setConfig(toolbarConfig);
        }
        // Runs the toolbar's pending bindings after this binding's own views are set.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.unitUwidList
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): toolbarConfig
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
