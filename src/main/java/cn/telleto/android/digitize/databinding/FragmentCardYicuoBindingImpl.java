/*
 * Implements the yicuo card binding by recording changed inputs in a bit mask and pushing them to
 * the views in executeBindings. setVm, setAdapter and the LiveData callbacks only set bits and
 * request a rebind. executeBindings later snapshots and clears the mask, then re-reads the view
 * model's two LiveData values and re-registers observers on them. It then calls the binding
 * adapters for just the sections whose inputs changed. The masks 0x15, 0x16 and 0x18 are unions of
 * the bits listed in the flag mapping at the end.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCardYicuoBindingImpl extends FragmentCardYicuoBinding {

    /**
     * Both stay null, so mapBindings resolves no included layouts and no extra id-only views; only
     * the layout's tagged views fill the array.
     */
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
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentCardYicuoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 views indexed by tag. Index 2 is the RecyclerView
        // passed to the base class; indexes 0, 1, 3 and 4 are kept in private fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCardYicuoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 observer slots. Slot 0 watches the view model's text LiveData and slot 1 its
        // list LiveData, matching the ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag mapBindings used to find each view, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvYicuoWords.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first full pass, so the views reflect the initial null vm and adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in all three masks in executeBindings, so every section runs.
                // Assigning instead of OR-ing drops other pending bits, which 0x10 already covers.
                mDirtyFlags = 0x10L;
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
        // 82 and 3 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.BookYicuoViewModel) variable);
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
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.BookYicuoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model re-reads both LiveData values
            // and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so a new adapter reruns just setAdapter and
            // leaves the list and text sections alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the text, 1 for the
        // list. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmWriteData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDataList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.DictYicuoInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmWriteData(androidx.lifecycle.MutableLiveData<java.lang.String> VmWriteData, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1. Returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDataList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.DictYicuoInfo>> VmDataList, int fieldId) {
        // Same rule as the text slot, but it sets bit 0x2 so only the list section reruns.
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
            // Reads and clears the mask under the lock. A change that arrives during this pass
            // then sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.lesson.vm.BookYicuoViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.String vmWriteDataGetValue = null;
        androidx.lifecycle.LiveData vmWriteData = null;
        int vmDataListSize = 0;
        boolean vmWriteDataGetValueJavaLangStringNull = false;
        java.util.List vmDataListGetValue = null;
        boolean vmDataListSizeInt00Boolean = false;
        androidx.lifecycle.LiveData vmDataList = null;

        // Runs on text, view model or full changes (0x1 | 0x4 | 0x10). With a null vm, vmWriteData
        // stays null, slot 0 is unregistered and the text counts as absent.
        if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.writeData
                    vmWriteData = vm.getYixiecuoText();
                }

                // Registers before reading the value, so slot 0 always follows the current view
                // model's LiveData. Replacing the vm stops updates from the old one.
                updateLiveDataRegistration(0, vmWriteData);


                if (vmWriteData != null) {
                    // read vm.writeData.getValue()
                    vmWriteDataGetValue = (java.lang.String) vmWriteData.getValue();
                }


                // read (vm.writeData.getValue()) != null
                vmWriteDataGetValueJavaLangStringNull = ((vmWriteDataGetValue) != null);
        }
        // Runs on list, view model or full changes (0x2 | 0x4 | 0x10). A null vm, LiveData or list
        // leaves size 0, so the flag is false; a 3-item list gives 3 > 0, true.
        if ((dirtyFlags & 0x16L) != 0) {

                if (vm != null) {
                    // read vm.dataList
                    vmDataList = vm.getYiducuoList();
                }

                updateLiveDataRegistration(1, vmDataList);


                if (vmDataList != null) {
                    // read vm.dataList.getValue()
                    vmDataListGetValue = (java.util.List) vmDataList.getValue();
                }


                if (vmDataListGetValue != null) {
                    // read vm.dataList.getValue().size()
                    vmDataListSize = vmDataListGetValue.size();
                }


                // read (vm.dataList.getValue().size()) > (0)
                vmDataListSizeInt00Boolean = (vmDataListSize) > (0);
        }
        // mboundView1 and the RecyclerView get the non-empty flag. refreshList gets the raw list
        // even when it is null.
        if ((dirtyFlags & 0x16L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView1, vmDataListSizeInt00Boolean);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvYicuoWords, vmDataListGetValue);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.rvYicuoWords, vmDataListSizeInt00Boolean);
        }
        // Here "present" means non-null, so an empty string still yields true for mboundView3 and
        // mboundView4. text2Html may receive null.
        if ((dirtyFlags & 0x15L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView3, vmWriteDataGetValueJavaLangStringNull);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView4, vmWriteDataGetValue);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView4, vmWriteDataGetValueJavaLangStringNull);
        }
        // Only adapter or full changes (0x8 | 0x10) reach this call. On a full pass it runs after
        // refreshList has already been given the list.
        if ((dirtyFlags & 0x18L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvYicuoWords, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.writeData
        flag 1 (0x2L): vm.dataList
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
