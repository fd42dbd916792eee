/*
 * Binds the book selection layout (a root LinearLayout, a RecyclerView and an included toolbar
 * binding) to a toolbar config, a SchoolBookSelectViewModel and a RecyclerView adapter. Setters
 * mark bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits and
 * updates only the matching views. The view model's book list is observed as LiveData under local
 * field 1, so each new value sets bit 0x2 and refreshes the list on the next pass. The toolbar
 * follows this binding's lifecycle owner and runs its own bindings last.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSchoolBookSelectBindingImpl extends FragmentSchoolBookSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the RecyclerView, and slot 2 the toolbar included under the
        // root.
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

    public FragmentSchoolBookSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is the toolbar binding and field 1 the book LiveData, hence the count of 2.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSchoolBooksSync.setTag(null);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Forces the first pass to set every view, even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this single bit reruns all blocks.
                mDirtyFlags = 0x20L;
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
        // The toolbar's own pending work also counts as pending here.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids outside 76, 82 and 3 return false. A known id with a value of the wrong type fails
        // the cast.
        if (76 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel) variable);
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
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel Vm) {
        // Bit 0x8 is in mask 0x2a, so a new model makes the next pass register its LiveData and
        // read the list again. The adapter (mask 0x30) is left as it is.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets LiveData inside the toolbar binding follow the same owner.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
            case 1 :
                return onChangeVmBookDataObs((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeToolBar(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings includes 0x1, so this bit only marks work as
                    // pending until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookDataObs(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> VmBookDataObs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Triggered when the LiveData registered as field 1 emits. Bit 0x2 is in mask
                    // 0x2a, so the new list reaches refreshList.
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
            // Taking and clearing under the lock keeps bits that setters add during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity> vmBookDataObsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> vmBookDataObs = null;

        if ((dirtyFlags & 0x2aL) != 0) {

                // If vm is null, vmBookDataObs stays null. Registering null under field 1 stops
                // observing any earlier list, and refreshList then gets null.
                if (vm != null) {
                    // read vm.booksLiveData
                    vmBookDataObs = (androidx.lifecycle.LiveData) vm.getBooksLiveData();
                }
                // Registration happens on every matching pass, so swapping the view model moves
                // observation to the new model's LiveData.
                updateLiveDataRegistration(1, vmBookDataObs);

                if (vmBookDataObs != null) {
                    // read vm.booksLiveData.getValue()
                    vmBookDataObsGetValue = vmBookDataObs.getValue();
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Here the list is refreshed before the adapter is set, so in a pass where both run,
            // refreshList works with the adapter the RecyclerView already had.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvSchoolBooksSync, vmBookDataObsGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Mask 0x30 is adapter (0x10) or full invalidation (0x20).
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvSchoolBooksSync, adapter);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Mask 0x24 is toolbarConfig (0x4) or full invalidation. The config is set before
            // executeBindingsOn, so the toolbar uses it in the same pass.
            this.toolBar.setConfig(toolbarConfig);
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): vm.booksLiveData
        flag 2 (0x4L): toolbarConfig
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
