/*
 * Binds a layout of a root LinearLayout, a RecyclerView and an included toolbar binding to three
 * inputs: a toolbar config, a view model and a RecyclerView adapter. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes the bits, clears
 * them and updates only the views whose masks match. The view model's word list is observed as
 * LiveData under local field 1, so a new value sets bit 0x2 through onFieldChange and the list is
 * refreshed on the next pass. The toolbar binding shares this binding's lifecycle owner and is
 * executed at the end of every pass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSchoolBookCardsListBindingImpl extends FragmentSchoolBookCardsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots are mapped. The include found inside slot 0, the root, is stored in
        // slot 2 and comes from layout_binding_toolbar_bd.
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

    public FragmentSchoolBookCardsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3 in the order the private constructor
        // casts it: index 0 the LinearLayout, index 1 the RecyclerView, index 2 the toolbar
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookCardsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the toolbar binding and field 1 the observed
        // word-list LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvWordsList.setTag(null);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Starts with a full rebind, so every view is set once even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of OR-ing it is enough, because every mask in
                // executeBindings contains 0x20. This one bit reruns all blocks, including the
                // spacing decoration, which no other bit triggers.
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
        // Work is still pending if the included toolbar has pending bindings, even when this
        // binding's own flags are clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails the cast.
        if (76 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel) variable);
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
        // The field is written before its bit is set under the lock, so a pass that sees the bit
        // also reads the new value.
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel Vm) {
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
        // Forwarding the owner lets LiveData used inside the toolbar binding follow the same
        // lifecycle as this one.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
            case 1 :
                return onChangeVmDataList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole object changed
    private boolean onChangeToolBar(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not in any mask tested by executeBindings, so it only keeps
                    // hasPendingBindings true until the next pass clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDataList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is part of mask 0x2a, so the next pass reads the list value again
                    // and refreshes the RecyclerView.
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
            // Taking a copy and clearing it under the lock means a setter that runs during this
            // pass sets its bit in the fresh field, so the next pass handles it and it is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.List<java.lang.String> vmDataListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> vmDataList = null;

        // Mask 0x2a covers the list value (0x2), the view model (0x8) and full invalidation
        // (0x20). For example, setVm alone gives 0x8: 0x8 & 0x2a is nonzero, so the list is read
        // again, while 0x8 & 0x30 is 0, so the adapter is not touched.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (vm != null) {
                    // read vm.dataList
                    vmDataList = vm.getWordList();
                }
                else {
                    // With no view model, null is registered under field 1. This stops observing
                    // any earlier list, and refreshList then receives null.
                    vmDataList = null;
                }
                updateLiveDataRegistration(1, vmDataList);

                if (vmDataList != null) {
                    // read vm.dataList.getValue()
                    vmDataListGetValue = vmDataList.getValue();
                }
        }
        // Runs for a new adapter (0x10) or full invalidation (0x20). In a pass where both apply,
        // the adapter is set before refreshList below.
        if ((dirtyFlags & 0x30L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvWordsList, adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvWordsList, vmDataListGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only invalidateAll sets 0x20, so the spacing decoration is applied on the first pass
            // and after invalidation, but not after ordinary setter changes.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSpaceDecoration(this.rvWordsList, true);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs for toolbarConfig (0x4) or full invalidation. The config is pushed before
            // executeBindingsOn, so the toolbar applies it in this same pass.
            this.toolBar.setConfig(toolbarConfig);
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): vm.dataList
        flag 2 (0x4L): toolbarConfig
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
