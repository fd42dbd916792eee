/*
 * Binds the left pane and left segment tab bar of a MainPadHomeViewModel screen to two LiveData
 * values of that model. setVm, or a change in either observed value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then re-reads only the values whose bits are set,
 * re-registers their observers and pushes the results into llMainLeft and tabMainLeft. The flag
 * word is shared between callers and the binding pass, so every read and write of it takes a lock
 * on this object.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

/**
 * Supplies the view lookup table and the bit-flag bookkeeping behind the abstract
 * ActivityPadMainHomeBinding.
 */
public class ActivityPadMainHomeBindingImpl extends ActivityPadMainHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // fl_main_left_content is found by id and stored at index 3 of the array that mapBindings
        // returns; the constructor passes that index on as the FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_main_left_content, 3);
    }

    public ActivityPadMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into an array of 4 views, indices 0 to 3, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPadMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots and matches cases 0 and 1 of onFieldChange;
        // indices 0 to 2 are the views this class writes to.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[2]
            );
        // The tags on the three bound views are cleared after lookup, and setRootTag stores this
        // binding on the root so it can be found from that view.
        this.llMainLeft.setTag(null);
        this.llMainRoot.setTag(null);
        this.tabMainLeft.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x8, which every mask in executeBindings (0xf, 0xd, 0xe)
                // contains, so a full pass re-reads both values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 82 is accepted and routed to setVm, and any other id returns false. An
        // object of the wrong type for 82 fails at the cast with ClassCastException.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel Vm) {
        // Bit 0x4 is in both masks 0xd and 0xe, so a new model, or null, makes the next pass read
        // both LiveData values from it and move both observer slots.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData from Vm.isFirstLoad() and slot 1 the one from
        // Vm.getLeftTabTitle(), as registered in executeBindings. Returning true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLeftExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLeftTabTitle((androidx.lifecycle.LiveData<java.lang.String[]>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) counts. It sets 0x1, which of the inner masks only 0xd
     * contains, so just the left pane is updated.
     */
    private boolean onChangeVmLeftExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLeftExpand, int fieldId) {
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1: bit 0x2 falls only in mask 0xe, so just the tab titles are updated.
     */
    private boolean onChangeVmLeftTabTitle(androidx.lifecycle.LiveData<java.lang.String[]> VmLeftTabTitle, int fieldId) {
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // being written sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> VmIsFirstLoad = null;
        java.lang.String[] vmLeftTabTitleGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxVmIsFirstLoadGetValue = false;
        java.lang.Boolean VmIsFirstLoadGetValue = null;
        cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel Vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String[]> VmLeftTabTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1: a full invalidation, a new Vm, or a change in slot 0. For
            // example, after setVm alone the flags are 0x4, so both this block and the 0xe block
            // run.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Vm != null) {
                    // read Vm.isFirstLoad
                    VmIsFirstLoad = Vm.isFirstLoad();
                }
                // Runs even when VmIsFirstLoad is null, so the observer left on slot 0 by an
                // earlier model is dropped.
                updateLiveDataRegistration(0, VmIsFirstLoad);


                if (VmIsFirstLoad != null) {
                    // read Vm.isFirstLoad.getValue()
                    VmIsFirstLoadGetValue = VmIsFirstLoad.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.isFirstLoad.getValue())
                androidDatabindingViewDataBindingSafeUnboxVmIsFirstLoadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmIsFirstLoadGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (Vm != null) {
                    // read Vm.leftTabTitle
                    VmLeftTabTitle = Vm.getLeftTabTitle();
                }
                // Ties slot 1 to the current title LiveData, or clears it when that LiveData is
                // null.
                updateLiveDataRegistration(1, VmLeftTabTitle);


                if (VmLeftTabTitle != null) {
                    // read Vm.leftTabTitle.getValue()
                    vmLeftTabTitleGetValue = VmLeftTabTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox has turned a null Vm, a null LiveData or a null value into false, so the
            // pane receives false instead of failing on unboxing.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setLeftAnimVisible(this.llMainLeft, androidDatabindingViewDataBindingSafeUnboxVmIsFirstLoadGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model or no value, setTabData receives null.
            this.tabMainLeft.setTabData(vmLeftTabTitleGetValue);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any
     * binding pass. The bits follow the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.isFirstLoad
        flag 1 (0x2L): Vm.leftTabTitle
        flag 2 (0x4L): Vm
        flag 3 (0x8L): null
    flag mapping end*/
}
