/*
 * Implements the zuci card binding with a 4-bit dirty mask. Each setter and the list LiveData
 * callback sets its bit and requests a rebind. executeBindings then clears the mask, re-reads the
 * view model's list LiveData and observes it in slot 0. It hands the adapter and list to
 * RecyclerViewBindingAdapter only for the sections whose bits were set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCardZuciBindingImpl extends FragmentCardZuciBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCardZuciBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 2-entry view array: index 0 is the root LinearLayout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCardZuciBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, for the view model's list LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlZuci.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks 0xb and 0xc, so a full invalidation reruns the adapter
                // and list sections.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 82 and 3 match the notifyPropertyChanged calls in setVm and setAdapter. Any other id
        // returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.BookZuciViewModel) variable);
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
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.BookZuciViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is only in 0xb, so a new view model re-reads the list without re-setting the
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 is only in 0xc, so a new adapter leaves the list registration untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo>> VmDataList, int fieldId) {
        // Only a whole-value change (fieldId 0) on slot 0 sets bit 0x1. Returning true makes the
        // base class request a rebind.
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
            // Reads and clears the mask under the lock, so changes during this pass schedule a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.lesson.vm.BookZuciViewModel vm = mVm;
        java.util.List vmDataListGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.LiveData vmDataList = null;

        // Runs on list, view model or full changes (0x1 | 0x2 | 0x8). A null vm leaves vmDataList
        // null, which unregisters slot 0 and passes a null list on.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.dataList
                    vmDataList = vm.getZuciList();
                }

                // Re-registering on every pass keeps slot 0 bound to the current view model's
                // LiveData instead of a replaced one.
                updateLiveDataRegistration(0, vmDataList);


                if (vmDataList != null) {
                    // read vm.dataList.getValue()
                    vmDataListGetValue = (java.util.List) vmDataList.getValue();
                }
        }
        // Adapter or full changes (0x4 | 0x8). On a full pass the adapter is set before
        // refreshList below receives the list.
        if ((dirtyFlags & 0xcL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rlZuci, adapter);
        }
        // Reached under the same mask as the read above, so vmDataListGetValue is always freshly
        // read here. It may be null.
        if ((dirtyFlags & 0xbL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rlZuci, vmDataListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.dataList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
