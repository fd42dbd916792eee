/*
 * Binds a layout made of a root LinearLayout, two included layouts (a toolbar and a search input),
 * a tab strip and a pager to a FuluStudyViewModel. Setting the view model, calling invalidateAll,
 * or a change in either of two observed LiveData values sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * bindings whose mask overlaps them. The toolbar include receives the config value, and the search
 * include's root gets its animated visibility from the first element of a Pair; both includes are
 * executed afterwards.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class ActivityFuluStudyBindingImpl extends ActivityFuluStudyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root, 1 and 2 are the toolbar and search includes attached
        // to slot 0, and 3 and 4 are the tab strip and pager found by id. The constructor casts
        // bindings[] by these same indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd", "layout_word_search_bd"},
            new int[] {1, 2},
            new int[] {R.layout.layout_binding_toolbar_bd,
                R.layout.layout_word_search_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_fulu, 3);
        sViewsWithIds.put(R.id.vp_fulu_pager, 4);
    }

    public ActivityFuluStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFuluStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and matches the ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.telleto.android.digitize.databinding.LayoutWordSearchBdBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        setContainedBinding(this.includeToolbarLayout);
        this.llFuluRoot.setTag(null);
        setContainedBinding(this.searchInputLayout);
        setRootTag(root);
        // Running invalidateAll last, after the includes are assigned, is needed because it calls
        // invalidateAll on both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, using bit 5 (0x20), which falls
                // inside both 0x31 and 0x34, so the next executeBindings re-reads both LiveData
                // values. The includes are invalidated as well.
                mDirtyFlags = 0x20L;
        }
        includeToolbarLayout.invalidateAll();
        searchInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are non-zero or either include still
        // has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 82 is accepted; any other id leaves state untouched and returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel Vm) {
        // Bit 4 (0x10) is part of both masks, so a new view model, even null, recomputes both the
        // toolbar config and the search visibility. With null, they fall back to a null config and
        // false.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps both includes on the same lifecycle owner as this binding.
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        searchInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar config LiveData, 2 is the status LiveData, and 1 and 3 carry the
        // search and toolbar include bindings. Each handler sets its own bit only when fieldId is
        // 0, and its true return asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarConfigData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeSearchInputLayout((cn.telleto.android.digitize.databinding.LayoutWordSearchBdBinding) object, fieldId);
            case 2 :
                return onChangeVmFilterKeyData((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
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
    private boolean onChangeSearchInputLayout(cn.telleto.android.digitize.databinding.LayoutWordSearchBdBinding SearchInputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFilterKeyData(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> VmFilterKeyData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change flagged while the
            // views are being updated sets fresh bits, and those bits are handled on the next pass
            // rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmFilterKeyDataGetFirst = false;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigDataGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmToolbarConfigData = null;
        cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel vm = mVm;
        java.lang.Boolean vmFilterKeyDataGetFirstJavaLangObjectNull = null;
        kotlin.Pair<java.lang.Boolean, java.lang.String> vmFilterKeyDataGetValue = null;
        androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> vmFilterKeyData = null;

        // 0x35 is the union of the two masks below. For example, only bit 3 (0x8) from a toolbar
        // include change gives 0x8 & 0x35 = 0, so every read and setter here is skipped and only
        // the executeBindingsOn calls run.
        if ((dirtyFlags & 0x35L) != 0) {
            // Mask 0x31 covers bits 0, 4 and 5: a toolbar config change, a new view model or a
            // full invalidation. For example, a config change sets 0x1, and 0x1 & 0x31 = 0x1, so
            // this branch runs while the status branch (0x1 & 0x34 = 0) is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.toolbarConfigData
                    vmToolbarConfigData = vm.getToolbarConfig();
                }
                // When vm is null, this registers null for slot 0. Otherwise it observes the
                // LiveData that getToolbarConfig now returns, so later value changes call
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, vmToolbarConfigData);

                if (vmToolbarConfigData != null) {
                    // read vm.toolbarConfigData.getValue()
                    vmToolbarConfigDataGetValue = vmToolbarConfigData.getValue();
                }
            }

            // Mask 0x34 covers bits 2, 4 and 5. The LiveData comes from getStatusData and is
            // observed in slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.filterKeyData
                    vmFilterKeyData = vm.getStatusData();
                }
                updateLiveDataRegistration(2, vmFilterKeyData);

                if (vmFilterKeyData != null) {
                    // read vm.filterKeyData.getValue()
                    vmFilterKeyDataGetValue = vmFilterKeyData.getValue();
                }

                if (vmFilterKeyDataGetValue != null) {
                    // read vm.filterKeyData.getValue().getFirst()
                    vmFilterKeyDataGetFirstJavaLangObjectNull = vmFilterKeyDataGetValue.getFirst();
                }

                // A null vm, LiveData, value or first element all unbox to false, so the
                // visibility argument defaults to false.
                vmFilterKeyDataGetFirst = androidx.databinding.ViewDataBinding.safeUnbox(vmFilterKeyDataGetFirstJavaLangObjectNull);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The setters test the same masks outside the read block, so a null config is passed
            // when the vm or its value is missing.
            this.includeToolbarLayout.setConfig(vmToolbarConfigDataGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.searchInputLayout.getRoot(), vmFilterKeyDataGetFirst);
        }
        // Both includes are executed on every pass, even when no bit of this binding is set, so
        // their own pending changes are applied along with this one.
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(searchInputLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarConfigData
        flag 1 (0x2L): searchInputLayout
        flag 2 (0x4L): vm.filterKeyData
        flag 3 (0x8L): includeToolbarLayout
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
