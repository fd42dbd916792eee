/*
 * Concrete binding for fragment_dialog_book_version_select that pushes an adapter and a book list
 * into rvBookVersion. setVm and setAdapter store their value, set their dirty bit, notify property
 * listeners and request a rebind; executeBindings then copies and clears the flags under the lock
 * and reapplies only the parts whose bits are set. The vm's bookListLiveData is registered as
 * observed local field 0, so a change to it reaches onFieldChange, sets bit 0x1 and causes the
 * list to be read again.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDialogBookVersionSelectBindingImpl extends FragmentDialogBookVersionSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivDialogClose and btnVersionSure are looked up by id, in slots 2 and 3; slot 1,
        // rvBookVersion, has no entry here.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_dialog_close, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_version_sure, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDialogBookVersionSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, rvBookVersion 1, ivDialogClose 2, btnVersionSure 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogBookVersionSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is vm.bookListLiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, rvBookVersion has its tag cleared once captured.
        this.rvBookVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit: both masks in executeBindings include it, so the first
                // pass sets the adapter and reads the list.
                mDirtyFlags = 0x8L;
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
        // Id 82 goes to setVm and id 3 to setAdapter, each with a cast to the setter's type; any
        // other id returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel) variable);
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
    public void setVm(@Nullable cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks vm: the next executeBindings re-reads bookListLiveData from the new vm
            // and re-registers it, without reapplying the adapter.
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's property-change listeners that id 82 changed.
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 marks adapter; 0x4 & 0xb is 0, so only setAdapter runs on the next pass and
            // the list is not refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; updates from the registered LiveData arrive here.
                return onChangeVmBookListLiveData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.telleto.android.digitize.pojo.StudyBookEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBookListLiveData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.telleto.android.digitize.pojo.StudyBookEntity>> VmBookListLiveData, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true, which asks the base class for a rebind;
        // any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock so a change arriving during this pass
            // sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.ArrayList<cn.telleto.android.digitize.pojo.StudyBookEntity> vmBookListLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.telleto.android.digitize.pojo.StudyBookEntity>> vmBookListLiveData = null;

        // 0xc = adapter 0x4 | all 0x8. The adapter goes on first, so the list below reaches it.
        if ((dirtyFlags & 0xcL) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvBookVersion, adapter);
        }
        // 0xb = bookListLiveData 0x1 | vm 0x2 | all 0x8.
        if ((dirtyFlags & 0xbL) != 0) {
                // With vm null the LiveData stays null, which drops any earlier registration and
                // passes a null list to refreshList.
                if (vm != null) {
                    // read vm.bookListLiveData
                    vmBookListLiveData = vm.getBookListLiveData();
                }
                // Registers the current LiveData as local field 0; its updates reach this binding
                // only once a lifecycle owner is set on it.
                updateLiveDataRegistration(0, vmBookListLiveData);

                if (vmBookListLiveData != null) {
                    // read vm.bookListLiveData.getValue()
                    vmBookListLiveDataGetValue = vmBookListLiveData.getValue();
                }
            // Example: after setVm alone the flags are 0x2; 0x2 & 0xc is 0 so the adapter is left
            // alone, while 0x2 & 0xb is 2 so refreshList runs with the LiveData's current value,
            // or null.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvBookVersion, vmBookListLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bookListLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
