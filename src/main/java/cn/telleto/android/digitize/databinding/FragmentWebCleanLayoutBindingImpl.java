/*
 * Binds a web page screen to a FuluWebViewModel: the root holds an included toolbar layout, an
 * included loading layout, a content frame, a reload text and a close image. Setting the vm, or a
 * change in one of its observed LiveData values, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and re-reads only the affected
 * values. It pushes the toolbar config into the included toolbar binding, shows or hides the
 * loading layout, and finally runs the pending bindings of both includes. The constructor calls
 * invalidateAll so the first pass refreshes every value.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class FragmentWebCleanLayoutBindingImpl extends FragmentWebCleanLayoutBinding {

    /**
     * Describes the six binding slots: slot 0, the root, contains the toolbar include in slot 1
     * and the loading include in slot 2, and mapBindings uses this to create the child bindings
     * for those layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3, 4 and 5 so that mapBindings can find views that are reached by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd", "layout_loading_bd"},
            new int[] {1, 2},
            new int[] {R.layout.layout_binding_toolbar_bd,
                R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview_content, 3);
        sViewsWithIds.put(R.id.tv_reload, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Child binding for the loading include; only its root visibility is driven from here, and its
     * own bindings run at the end of executeBindings.
     */
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding loadingLayout;

    public FragmentWebCleanLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-entry array indexed by slot, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebCleanLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the count of local observed fields, matching ids 0 to 2 in onFieldChange;
        // the superclass receives slots 1, 5, 4 and 3 in that order.
        super(bindingComponent, root, 3
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Registers the toolbar include as contained by this binding so its rebind requests are
        // routed through this one.
        setContainedBinding(this.includeToolbarLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        this.loadingLayout = (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[2];
        setContainedBinding(this.loadingLayout);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is inside every mask executeBindings tests (0x1b,
                // 0x19, 0x1a), so the next pass recomputes all values.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately.
        includeToolbarLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either included binding still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for id 82; any other id returns false so the caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        // 82: id of the "vm" variable
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new vm re-reads the loading status and the
            // toolbar config and moves both LiveData registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration (0 loading status, 1
        // toolbar config) or the contained toolbar binding (2); returning true tells the caller a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPageLoadingStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmToolbarConfigObs((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 2 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPageLoadingStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPageLoadingStatus, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks the field dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmToolbarConfigObs(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigObs, int fieldId) {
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
                    // Bit 0x4 is in no mask tested by executeBindings; the toolbar child's own
                    // updates run through executeBindingsOn instead.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so that their LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigObsGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmToolbarConfigObs = null;
        java.lang.Boolean vmPageLoadingStatusGetValue = null;
        boolean safeUnboxVmPageLoadingStatusGetValue = false;
        int vmPageLoadingStatusViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPageLoadingStatus = null;
        cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel vm = mVm;

        // 0x1b is the union of the two masks below, so all reads are skipped when only 0x4 is set.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.pageLoadingStatus
                        vmPageLoadingStatus = vm.isLoading();
                    }
                    // Called even when vmPageLoadingStatus is null, so a null vm drops the
                    // observer on the previous LiveData.
                    updateLiveDataRegistration(0, vmPageLoadingStatus);


                    if (vmPageLoadingStatus != null) {
                        // read vm.pageLoadingStatus.getValue()
                        vmPageLoadingStatusGetValue = vmPageLoadingStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pageLoadingStatus.getValue())
                    safeUnboxVmPageLoadingStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmPageLoadingStatusGetValue);
                // safeUnbox turns a null Boolean into false, so a vm with no loading value hides
                // the loading layout: null, then false, then bit 0x20, then View.GONE.
                if((dirtyFlags & 0x19L) != 0) {
                    if(safeUnboxVmPageLoadingStatusGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pageLoadingStatus.getValue()) ? View.VISIBLE : View.GONE
                    vmPageLoadingStatusViewVISIBLEViewGONE = ((safeUnboxVmPageLoadingStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.toolbarConfigObs
                        vmToolbarConfigObs = vm.getToolbarConfig();
                    }
                    // Follows the same registration rule as slot 0, for the toolbar config
                    // LiveData.
                    updateLiveDataRegistration(1, vmToolbarConfigObs);


                    if (vmToolbarConfigObs != null) {
                        // read vm.toolbarConfigObs.getValue()
                        vmToolbarConfigObsGetValue = vmToolbarConfigObs.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes null when the vm or its value is absent.
            this.includeToolbarLayout.setConfig(vmToolbarConfigObsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only the include's root view is toggled; a true status gives View.VISIBLE.
            this.loadingLayout.getRoot().setVisibility(vmPageLoadingStatusViewVISIBLEViewGONE);
        }
        // Runs the included bindings after new values were pushed into them, so they render those
        // values in this same pass.
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pageLoadingStatus
        flag 1 (0x2L): vm.toolbarConfigObs
        flag 2 (0x4L): include_toolbar_layout
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.pageLoadingStatus.getValue()) ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(vm.pageLoadingStatus.getValue()) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
