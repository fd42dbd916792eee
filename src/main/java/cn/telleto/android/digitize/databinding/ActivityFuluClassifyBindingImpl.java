/*
 * Binds a layout of an included toolbar and a RecyclerView to a FuluStudyViewModel and a
 * RecyclerView adapter. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, then updates the toolbar config, the
 * list adapter and the list contents only when their bits are set. The toolbar config and column
 * title LiveData are observed under local field ids 0 and 1, and the included toolbar gets
 * lifecycle owner, invalidation and its own binding pass from here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFuluClassifyBindingImpl extends ActivityFuluClassifyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root LinearLayout at 0, the RecyclerView at 1 and the included toolbar,
        // inside the root, at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
        // No view is located by id; every slot comes from a binding tag or the include.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityFuluClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFuluClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches the ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rvClassifyList.setTag(null);
        setRootTag(root);
        // Assigned fields must exist first, because this touches the toolbar binding. It also
        // overwrites the all-ones initial flags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests, so the first pass refreshes
                // the toolbar, adapter and list.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 82 sets the view model and 3 the adapter; any other id returns false without side
        // effects.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel) variable);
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
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies in masks 0x15 and 0x16, so a new view model re-reads both LiveData values
            // but leaves the adapter step alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // 0x8 appears only in mask 0x18, so a new adapter reruns only
            // RecyclerViewBindingAdapter.setAdapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar config and slot 1 the column title list. A handler returns true
        // only for fieldId 0, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarConfigData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeVmClassifyDatas((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmToolbarConfigData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmClassifyDatas(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmClassifyDatas, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmToolbarConfigData = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> vmClassifyDatas = null;
        java.util.List<java.lang.String> vmClassifyDatasGetValue = null;

        // 0x17 joins the two LiveData branches, so an adapter-only change skips all view model
        // reads.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        vmToolbarConfigData = vm.getToolbarConfig();
                    }
                    updateLiveDataRegistration(0, vmToolbarConfigData);


                    if (vmToolbarConfigData != null) {
                        vmToolbarConfigDataGetValue = vmToolbarConfigData.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // The list shown comes from vm.getColumnTitleList().
                        vmClassifyDatas = vm.getColumnTitleList();
                    }
                    // Passing null when vm is null removes any observer left on an earlier view
                    // model's list.
                    updateLiveDataRegistration(1, vmClassifyDatas);


                    if (vmClassifyDatas != null) {
                        vmClassifyDatasGetValue = vmClassifyDatas.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView0.setConfig(vmToolbarConfigDataGetValue);
        }
        // Example: when the column title LiveData emits, onFieldChange(1) sets 0x2. Masks 0x17 and
        // 0x16 match, so the list is re-read and refreshList runs, while 0x15 and 0x18 fail and
        // leave the toolbar and adapter untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvClassifyList, adapter);
        }
        // This runs after the adapter step, so on the first pass refreshList is called after
        // setAdapter on the same RecyclerView.
        if ((dirtyFlags & 0x16L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvClassifyList, vmClassifyDatasGetValue);
        }
        // The toolbar's own pass runs last, so the config set above applies in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarConfigData
        flag 1 (0x2L): vm.classifyDatas
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
