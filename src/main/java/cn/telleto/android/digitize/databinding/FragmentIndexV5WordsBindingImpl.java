/*
 * Binds the words index layout (a sidebar RecyclerView, a content RecyclerView, a header row and
 * two stubs) to a WordIndexV5ViewModel and two adapters. Setters and LiveData callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and, for each RecyclerView, applies the adapter before the list. The sidebar list feeds
 * sidebarRecycleView, the words list feeds recycleView, and the pass ends by running the bindings
 * of any inflated stub.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class FragmentIndexV5WordsBindingImpl extends FragmentIndexV5WordsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and six slots: 0 root, 1 sidebar list, 2 content list, 3
        // header, 4 loading stub and 5 guide image stub.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_index_table_header, 3);
        sViewsWithIds.put(R.id.loadingViewStub, 4);
        sViewsWithIds.put(R.id.guide_image_stub, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIndexV5WordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIndexV5WordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: 0 observes vm.sidebarListData and 1 observes
        // vm.wordsListData.
        super(bindingComponent, root, 2
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.LinearLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        this.sidebarRecycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the bits to 0x20, which every mask in executeBindings contains, so the next pass
     * rereads and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * With no includes, pending work means only that this binding's own dirty bits are nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 65, 82 and 18 select the sidebar adapter, the vm and the content adapter; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setSidebarAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel) variable);
        }
        else if (18 == variableId) {
            setContentAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 matches only mask 0x30, so the content RecyclerView gets the new adapter without
     * its list being refreshed.
     */
    @Override
    public void setContentAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ContentAdapter) {
        this.mContentAdapter = ContentAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches only mask 0x24, so only sidebarRecycleView's adapter is affected.
     */
    @Override
    public void setSidebarAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter SidebarAdapter) {
        this.mSidebarAdapter = SidebarAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both list masks, 0x29 and 0x2a, so a new vm re-observes and refreshes both
     * lists.
     */
    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Slot 0 is the sidebar list and slot 1 the words list; only fieldId 0, meaning a new LiveData
     * value, marks either one dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSidebarListData((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>>) object, fieldId);
            case 1 :
                return onChangeVmWordsListData((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSidebarListData(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> VmSidebarListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordsListData(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> VmWordsListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are 0x1 sidebar list value, 0x2 words list value, 0x4 sidebar adapter, 0x8 vm, 0x10
     * content adapter and 0x20 full invalidate. For example, a words list update sets 0x2. Since
     * 0x2 & 0x2a is nonzero, only the words list is reread and recycleView refreshed, while 0x2 &
     * 0x29, 0x2 & 0x30 and 0x2 & 0x24 are all zero.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits together means changes that arrive during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter sidebarAdapter = mSidebarAdapter;
        java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info> vmWordsListDataGetValue = null;
        cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter contentAdapter = mContentAdapter;
        java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info> vmSidebarListDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> vmSidebarListData = null;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> vmWordsListData = null;

        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.sidebarListData
                        vmSidebarListData = vm.sidebarListData;
                    }
                    // When vm is null this passes null, which drops the observer on the old
                    // sidebar LiveData.
                    updateLiveDataRegistration(0, vmSidebarListData);


                // A null LiveData or an unset value leaves the list null, and that null is what
                // refreshList receives.
                if (vmSidebarListData != null) {
                    // read vm.sidebarListData.getValue()
                    vmSidebarListDataGetValue = vmSidebarListData.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.wordsListData
                        vmWordsListData = vm.wordsListData;
                    }
                    updateLiveDataRegistration(1, vmWordsListData);


                if (vmWordsListData != null) {
                    // read vm.wordsListData.getValue()
                    vmWordsListDataGetValue = vmWordsListData.getValue();
                }
            }
        }
        // For each RecyclerView the adapter step comes before the list refresh. On the first pass,
        // when 0x20 satisfies every mask, each list is therefore handed over after its adapter is
        // in place.
        if ((dirtyFlags & 0x30L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.recycleView, contentAdapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.recycleView, vmWordsListDataGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.sidebarRecycleView, sidebarAdapter);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.sidebarRecycleView, vmSidebarListDataGetValue);
        }
        // A stub has a binding only once it has been inflated, so uninflated stubs are skipped.
        if(this.guideImageStub.getBinding() != null) {
            executeBindingsOn(guideImageStub.getBinding());
        }
        if(this.loadingViewStub.getBinding() != null) {
            executeBindingsOn(loadingViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
