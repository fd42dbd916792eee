/*
 * Drives the word detail screen from a WordDetailV5ViewModel. An integer load status decides which
 * of the content frame, loading spinner, activate text and reload text are visible, and the size
 * of a title list shows or hides the tab strip. Tab titles and a pager adapter are pushed into the
 * ViewPager2 and TabLayout. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind; executeBindings clears the bits under a lock and recomputes only the groups whose mask
 * overlaps them. Taps on the two texts go through callback listeners to _internalCallbackOnClick,
 * which reads mClick at tap time.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welderex.account.api.WelderexAccountModuleApi;

public class FragmentWordDetailV5BindingImpl extends FragmentWordDetailV5Binding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because every bound view carries a binding tag, so mapBindings needs no id
        // table and no includes.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout contentContainer;
    @NonNull
    private final com.github.ybq.android.spinkit.SpinKitView loadingView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener activateClickCallback;
    /**
     * Created with source id 1, for the reload text.
     */
    @Nullable
    private final android.view.View.OnClickListener reloadClickCallback;

    public FragmentWordDetailV5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 tabs, 2 pager, 3 content frame, 4 reload text, 5 activate text, 6
        // spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWordDetailV5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the LiveData slots 0 to 2 registered in executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.contentContainer = (android.widget.FrameLayout) bindings[3];
        this.contentContainer.setTag(null);
        this.loadingView = (com.github.ybq.android.spinkit.SpinKitView) bindings[6];
        this.loadingView.setTag(null);
        this.tabDetailTop.setTag(null);
        this.tvActivate.setTag(null);
        this.tvReload.setTag(null);
        this.vpDetailPager.setTag(null);
        setRootTag(root);
        // listeners
        activateClickCallback = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        reloadClickCallback = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask in executeBindings, including the mask for the click
                // listeners, so this forces a full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller knows the variable was not applied.
        boolean variableSet = true;
        // 82: "vm", 3: "adapter", 14: "click"
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in 0x49, 0x4a and 0x4c, so a new vm re-reads the load status, title list and
            // tab titles and moves all three LiveData registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 is only in 0x50, so a new adapter just reapplies the pager adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x20 is in no tested mask: the click proxy is read from mClick when a tap happens,
            // so setting it needs no view update.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 load status, 1 title
        // list, 2 tab titles.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataLoadStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmTitleList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 2 :
                return onChangeVmDetailTabTitles((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataLoadStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDataLoadStatus, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitleList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> VmTitleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetailTabTitles(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmDetailTabTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel vm = mVm;
        java.lang.Integer vmDataLoadStatusGetValue = null;
        boolean vmDataLoadStatusNotOne = false;
        boolean vmDataLoadStatusIsTwo = false;
        boolean vmDataLoadStatusIsMinus16 = false;
        boolean vmDataLoadStatusIsZero = false;
        int contentContainerVisibility = 0;
        int loadingViewVisibility = 0;
        int tvActivateVisibility = 0;
        int tvReloadVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> vmTitleList = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmDetailTabTitles = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmDataLoadStatus = null;
        java.util.List<java.lang.Integer> vmTitleListGetValue = null;
        java.util.List<java.lang.String> vmDetailTabTitlesGetValue = null;
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;
        int vmTitleListGetValueSize = 0;
        boolean tabDetailTopVisible = false;

        // 0x4f is the union of the three read masks, so the reads are skipped when only the
        // adapter or click bit is set.
        if ((dirtyFlags & 0x4fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (vm != null) {
                        // read vm.dataLoadStatus
                        vmDataLoadStatus = vm.getDataLoadStatus();
                    }
                    // Registering null releases the observer on a previous vm's LiveData.
                    updateLiveDataRegistration(0, vmDataLoadStatus);


                    if (vmDataLoadStatus != null) {
                        // read vm.dataLoadStatus.getValue()
                        vmDataLoadStatusGetValue = vmDataLoadStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.dataLoadStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDataLoadStatusGetValue);

                    // A missing status unboxes to 0, which counts both as not 1 and as 0: the
                    // content frame and reload text become visible, and the spinner and activate
                    // text are hidden.
                    vmDataLoadStatusNotOne = (androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue != 1);
                    vmDataLoadStatusIsTwo = (androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue == 2);
                    vmDataLoadStatusIsMinus16 = (androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue == -16);
                    vmDataLoadStatusIsZero = (androidxDatabindingViewDataBindingSafeUnboxVmDataLoadStatusGetValue == 0);
                // These branch bits only record, in the local flags, which side of each comparison
                // was taken.
                if((dirtyFlags & 0x49L) != 0) {
                    if(vmDataLoadStatusNotOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(vmDataLoadStatusIsTwo) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(vmDataLoadStatusIsMinus16) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(vmDataLoadStatusIsZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // Worked example: status 2 gives content VISIBLE, spinner VISIBLE, activate
                    // GONE and reload GONE; status 1 hides all four; -16 shows the content and the
                    // activate text.
                    contentContainerVisibility = ((vmDataLoadStatusNotOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    loadingViewVisibility = ((vmDataLoadStatusIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    tvActivateVisibility = ((vmDataLoadStatusIsMinus16) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    tvReloadVisibility = ((vmDataLoadStatusIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (vm != null) {
                        // read vm.titleList
                        vmTitleList = vm.getTitleList();
                    }
                    updateLiveDataRegistration(1, vmTitleList);


                    if (vmTitleList != null) {
                        // read vm.titleList.getValue()
                        vmTitleListGetValue = vmTitleList.getValue();
                    }


                    // A null list leaves the size at 0, so the tabs hide; sizes 0 or 1 hide them
                    // and 2 shows them.
                    if (vmTitleListGetValue != null) {
                        // read vm.titleList.getValue().size()
                        vmTitleListGetValueSize = vmTitleListGetValue.size();
                    }
                    // read vm.titleList.getValue().size() > 1
                    tabDetailTopVisible = (vmTitleListGetValueSize > 1);
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (vm != null) {
                        // read vm.detailTabTitles
                        vmDetailTabTitles = vm.getDetailTabTitles();
                    }
                    // The tab titles follow the same null-registration rule.
                    updateLiveDataRegistration(2, vmDetailTabTitles);


                    if (vmDetailTabTitles != null) {
                        // read vm.detailTabTitles.getValue()
                        vmDetailTabTitlesGetValue = vmDetailTabTitles.getValue();
                    }
            }
        }
        // All four visibilities are set together whenever the status or vm changes, so the full
        // set computed above always applies.
        if ((dirtyFlags & 0x49L) != 0) {

            this.contentContainer.setVisibility(contentContainerVisibility);
            this.loadingView.setVisibility(loadingViewVisibility);
            this.tvActivate.setVisibility(tvActivateVisibility);
            this.tvReload.setVisibility(tvReloadVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The tab strip's visibility goes through AnimateBindingAdapter.setAnimVisible and is
            // reapplied whenever the title list or vm changes.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.tabDetailTop, tabDetailTopVisible);
        }
        // Listeners are set only on full invalidation; they never need replacing because they read
        // mClick at tap time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tvActivate.setOnClickListener(activateClickCallback);
            this.tvReload.setOnClickListener(reloadClickCallback);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Applied when the adapter changes or on full invalidation, not when the vm changes.
            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpDetailPager, adapter);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Runs after the adapter branch in the same pass and receives null titles when the vm
            // or its value is missing.
            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setTabTitles(this.vpDetailPager, this.tabDetailTop, vmDetailTabTitlesGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 2 for the activate text, 1
        // for the reload text.
        switch(sourceId) {
            case 2: {
                // click
                cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy click = mClick;
                // A tap before a click proxy is set does nothing.
                if (click != null) {
                    Fragment fragment = click.getFragment();
                    // Passes the proxy fragment's activity to the account module's
                    // checkAccountStatus.
                    WelderexAccountModuleApi.Companion.checkAccountStatus(fragment.getActivity());
                }
                break;
            }
            case 1: {
                // click
                cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy click1 = mClick;
                if (click1 != null) {
                    cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment fragment1 = click1.getFragment();
                    // vm.currentUwid
                    java.lang.String vmCurrentUwid1 = fragment1.getViewModel().getCurrentUwid();
                    // The reload runs only when the view model has a current word id; with none,
                    // the tap does nothing.
                    if (vmCurrentUwid1 != null) {
                        fragment1.getViewModel().loadWordDetail(vmCurrentUwid1);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.dataLoadStatus
        flag 1 (0x2L): vm.titleList
        flag 2 (0x4L): vm.detailTabTitles
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.dataLoadStatus == 2 (false)
        flag 8 (0x100L): vm.dataLoadStatus == 2 (true)
        flag 9 (0x200L): vm.dataLoadStatus == 0 (false)
        flag 10 (0x400L): vm.dataLoadStatus == 0 (true)
        flag 11 (0x800L): vm.dataLoadStatus == -16 (false)
        flag 12 (0x1000L): vm.dataLoadStatus == -16 (true)
        flag 13 (0x2000L): vm.dataLoadStatus != 1 (false)
        flag 14 (0x4000L): vm.dataLoadStatus != 1 (true)
    flag mapping end*/
}
