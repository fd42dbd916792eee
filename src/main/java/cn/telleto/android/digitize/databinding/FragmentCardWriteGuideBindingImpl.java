/*
 * Concrete binding for fragment_card_write_guide that fills a RecyclerView from a
 * LessonWriteGuideViewModel. setAdapter and setVm store the value, set a dirty bit, notify
 * property listeners and request a rebind. executeBindings watches the LiveData returned by
 * vm.getWriteGuides in local slot 0, and onFieldChange turns its changes into bit 0x1.
 * executeBindings takes a snapshot of the bits and clears them under the lock. It then applies the
 * adapter and refreshes the list only when their own bits are set, adapter first.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCardWriteGuideBindingImpl extends FragmentCardWriteGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed: the root and the RecyclerView are both bound views, found at
        // slots 0 and 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentCardWriteGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCardWriteGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0, which holds the writeGuides LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks in executeBindings, so after this the next pass
                // reapplies the adapter and the list.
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
        if (cn.telleto.android.digitize.BR.adapter == variableId) {
            setAdapter(variable);
        }
        else if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable java.lang.Object Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 passes only the 0xa mask, so a new adapter does not make the list reread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.telleto.android.digitize.BR.adapter);
        super.requestRebind();
    }

    public void setVm(@Nullable java.lang.Object Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 passes only the 0xd mask, so a new vm rereads writeGuides and moves the
            // LiveData observation but leaves the adapter alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(cn.telleto.android.digitize.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0 watches vm.writeGuides; fieldId 0 is a change of its whole value
        if (localFieldId == 0 && fieldId == 0) {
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The cast throws ClassCastException if vm holds anything other than a
        // LessonWriteGuideViewModel; null passes.
        cn.telleto.android.digitize.module.lesson.vm.LessonWriteGuideViewModel vm = (cn.telleto.android.digitize.module.lesson.vm.LessonWriteGuideViewModel) mVm;
        androidx.lifecycle.LiveData vmWriteGuides = null;

        // The adapter is set before the list is handed to it.
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is 0x8|0x2; for example, after only setVm the flags are 0x4, and 0x4 & 0xa is 0,
            // so this step is skipped.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView1, (androidx.recyclerview.widget.RecyclerView.Adapter) mAdapter);
        }
        // 0xd is 0x8|0x4|0x1, so a full rebind, a new vm or a change inside writeGuides all
        // refresh the list; for example, flags 0x1 give 0x1 & 0xd = 1.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vm != null) {
                // read vm.writeGuides
                vmWriteGuides = vm.getWriteGuides();
            }
            // Puts vmWriteGuides in slot 0 in place of any earlier LiveData; null when vm is null,
            // so nothing is observed then.
            updateLiveDataRegistration(0, vmWriteGuides);
            // Passes the LiveData's current value cast to List, or null when vm is null.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView1, vmWriteGuides != null ? (java.util.List) vmWriteGuides.getValue() : null);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.writeGuides
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
