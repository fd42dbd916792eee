/*
 * Concrete binding for fragment_index_v5_categorys that copies view-model state into the views.
 * The setters for vm and adapter, and LiveData change callbacks routed through onFieldChange, OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings then snapshots and
 * clears those bits, re-subscribes to the view model's two LiveData fields, and pushes the toolbar
 * config, the adapter and the category list into the views. Slot 0 is the root LinearLayout, slot
 * 1 the RecyclerView and slot 2 the included toolbar.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentIndexV5CategorysBindingImpl extends FragmentIndexV5CategorysBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar_bd});
        // No views are looked up by id; the RecyclerView gets slot 1 through the layout's binding
        // tags instead.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentIndexV5CategorysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentIndexV5CategorysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: local field 0 is vm.categoryToolbarConfig, 1 is
        // vm.categoryInfoData and 2 is the included toolbar binding.
        super(bindingComponent, root, 3
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.includeToolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the initial-bind bit, which is the only bit that enables
                // setSimpleDecoration.
                mDirtyFlags = 0x20L;
        }
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82 and 3 are the binding ids for vm and adapter; any other id returns false and is left
        // unset.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.dict.adapter.IndexV5CategoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 (0x8) makes the next pass re-read both LiveData fields from the new view
            // model.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's own vm property before the rebind is scheduled.
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.dict.adapter.IndexV5CategoryAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 4 (0x10) only triggers the adapter step in executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids match the slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCategoryToolbarConfig((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeVmCategoryInfoData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCategoryToolbarConfig(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmCategoryToolbarConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCategoryInfoData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmCategoryInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in none of executeBindings' masks, so a toolbar change only keeps
                    // hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel vm = mVm;
        java.util.List<java.lang.String> vmCategoryInfoDataJavaUtilListJavaLangString = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmCategoryToolbarConfig = null;
        cn.telleto.android.digitize.module.dict.adapter.IndexV5CategoryAdapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmCategoryInfoData = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmCategoryToolbarConfigGetValue = null;

        // 0x2b covers initial bind (0x20), vm (0x8), category list (0x2) and toolbar config (0x1);
        // with a null vm both LiveData locals stay null.
        if ((dirtyFlags & 0x2bL) != 0) {
                if (vm != null) {
                    // read vm.categoryToolbarConfig
                    vmCategoryToolbarConfig = vm.categoryToolbarConfig;
                    // read vm.categoryInfoData
                    vmCategoryInfoData = vm.categoryInfoData;
                }


                // 0x29 covers initial bind, vm and toolbar config; registering slot 0 with the
                // current LiveData replaces any earlier one. If the LiveData or its value is null,
                // the toolbar receives a null config.
                if ((dirtyFlags & 0x29L) != 0) {
                        updateLiveDataRegistration(0, vmCategoryToolbarConfig);

                        if (vmCategoryToolbarConfig != null) {
                            // read vm.categoryToolbarConfig.getValue()
                            vmCategoryToolbarConfigGetValue = vmCategoryToolbarConfig.getValue();
                        }
                }


                // 0x2a covers initial bind, vm and category list; for example, a new list posted
                // to categoryInfoData sets 0x2 and runs only this branch and the refreshList call.
                if ((dirtyFlags & 0x2aL) != 0) {
                        updateLiveDataRegistration(1, vmCategoryInfoData);

                        if (vmCategoryInfoData != null) {
                            // read vm.categoryInfoData.getValue()
                            vmCategoryInfoDataJavaUtilListJavaLangString = vmCategoryInfoData.getValue();
                        }
                }
        }
        // 0x30 is initial bind or adapter; a setAdapter call alone leaves dirtyFlags at 0x10 and
        // runs only this step.
        if ((dirtyFlags & 0x30L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView1, adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The list may be null when there is no vm or when categoryInfoData holds no value.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView1, vmCategoryInfoDataJavaUtilListJavaLangString);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.includeToolbarLayout.setConfig(vmCategoryToolbarConfigGetValue);
        }
        // Only invalidateAll sets 0x20, so the decoration is added on the first pass and not on
        // later updates.
        if ((dirtyFlags & 0x20L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSimpleDecoration(this.mboundView1, true);
        }
        // Runs after setConfig so the toolbar's pending changes are applied within this same pass.
        executeBindingsOn(includeToolbarLayout);
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.categoryToolbarConfig
        flag 1 (0x2L): vm.categoryInfoData
        flag 2 (0x4L): includeToolbarLayout
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
        flag mapping end*/
}
