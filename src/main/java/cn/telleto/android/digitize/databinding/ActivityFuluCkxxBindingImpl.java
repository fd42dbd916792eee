/*
 * Binds a layout holding an included toolbar, an included search layout, a TabLayout and a
 * ViewPager2 to a FuluCkxxViewModel and a FragmentStateAdapter. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those
 * bits under the object lock and refreshes just the views whose bits are set. Three LiveData
 * values from the view model are observed under local field ids 0 to 2, and onFieldChange also
 * routes id 3 to the search binding handler. Lifecycle owner, invalidation and pending checks are
 * forwarded to both included bindings, and their own bindings run at the end of each pass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFuluCkxxBindingImpl extends ActivityFuluCkxxBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd", "layout_word_discrimination_search_bd"},
            new int[] {2, 3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd,
                cn.telleto.android.digitize.R.layout.layout_word_discrimination_search_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab layout is located by its resource id rather than by a binding tag, which places
        // it in slot 4 and leaves slot 1 for the pager.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_fulu, 4);
    }
    // views
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding mboundView0;
    /**
     * Root LinearLayout from slot 0, used here only so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    /**
     * mapBindings walks the view tree under root and returns a 5-slot array laid out as sIncludes
     * and sViewsWithIds describe; the private constructor then casts each slot to its view or
     * binding type.
     */
    public ActivityFuluCkxxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFuluCkxxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4 because onFieldChange handles ids 0 to 3; slot 1 is the
        // pager, slot 3 the search binding and slot 4 the tab layout.
        super(bindingComponent, root, 4
            , (cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2];
        // Marking the toolbar as a contained binding routes any rebind it requests through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setContainedBinding(this.searchInputLayout);
        this.vpFuluPager.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        // This must come after every field is assigned, because invalidateAll touches both
        // included bindings and schedules the first pass. It also replaces the all-ones start
        // value of mDirtyFlags with 0x40, since field initializers run before this constructor
        // body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings includes
                // 0x40, so the next pass re-reads all view model values and the adapter.
                mDirtyFlags = 0x40L;
        }
        mboundView0.invalidateAll();
        searchInputLayout.invalidateAll();
        // This only schedules a pass; views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked first, then each included binding, so a pending change in
            // either child also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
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
        // Id 82 goes to setVm and 3 to setAdapter; any other id returns false and changes nothing,
        // so the caller learns the variable is not part of this layout.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in the masks of all three LiveData branches, so a new view model makes
            // the next pass fetch and re-register each of them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x60, so a new adapter reruns only the pager adapter
            // step.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so that their LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        searchInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each handler sets one
        // dirty bit and returns true only for fieldId 0, the whole-value change. Any other
        // fieldId, or an unknown slot, returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmToolbarConfigData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 2 :
                return onChangeVmTitleList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeSearchInputLayout((cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: when the loading LiveData emits, this sets 0x1. In the next pass
                    // only masks 0x57 and 0x51 match, so only the search layout's visibility is
                    // updated.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToolbarConfigData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitleList(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> VmTitleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchInputLayout(cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBinding SearchInputLayout, int fieldId) {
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
        // Flags are copied and cleared in one locked step. A change that arrives while views are
        // being updated then sets fresh bits for the following pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel vm = mVm;
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSearching = null;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmToolbarConfigData = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> vmTitleList = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigDataGetValue = null;
        boolean vmSearchingBoxed = false;
        java.util.List<java.lang.String> vmTitleListGetValue = null;

        // 0x57 is the union of the three branches below, so all view model reads are skipped when
        // only the adapter bit 0x20 is set.
        if ((dirtyFlags & 0x57L) != 0) {


            // 0x51 is invalidate-all 0x40 plus view model 0x10 plus the loading value 0x1.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        vmSearching = vm.isLoading();
                    }
                    // The call also runs with null, which drops the observer on a previous view
                    // model's LiveData when vm is null.
                    updateLiveDataRegistration(0, vmSearching);

                    // safeUnbox turns a null LiveData or a null value into false, so without a
                    // view model setAnimVisible receives false.
                    vmSearchingBoxed = androidx.databinding.ViewDataBinding.safeUnbox(vmSearching != null ? vmSearching.getValue() : null);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        vmToolbarConfigData = vm.getToolbarConfig();
                    }
                    updateLiveDataRegistration(1, vmToolbarConfigData);


                    if (vmToolbarConfigData != null) {
                        vmToolbarConfigDataGetValue = vmToolbarConfigData.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        vmTitleList = (androidx.lifecycle.LiveData) vm.getTitleList();
                    }
                    updateLiveDataRegistration(2, vmTitleList);


                    if (vmTitleList != null) {
                        vmTitleListGetValue = vmTitleList.getValue();
                    }
            }
        }
        // Example: after setVm the flags hold 0x10, so the 0x52, 0x51 and 0x54 steps run but the
        // 0x60 adapter step does not.
        if ((dirtyFlags & 0x52L) != 0) {

            this.mboundView0.setConfig(vmToolbarConfigDataGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.searchInputLayout.getRoot(), vmSearchingBoxed);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpFuluPager, adapter);
        }
        // This runs after the adapter step, so when both are dirty, as on the first pass,
        // setTabTitles is called on a pager that ViewPagerBindingAdapter.setAdapter has already
        // handled.
        if ((dirtyFlags & 0x54L) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setTabTitles(this.vpFuluPager, this.tabFulu, vmTitleListGetValue);
        }
        // Included bindings run after this binding's own setters, so the toolbar config set above
        // takes effect in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(searchInputLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searching
        flag 1 (0x2L): vm.toolbarConfigData
        flag 2 (0x4L): vm.titleList
        flag 3 (0x8L): searchInputLayout
        flag 4 (0x10L): vm
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
    flag mapping end*/
}
