/*
 * Binds the marks fragment layout to a WordIndexV5ViewModel and a RecyclerView adapter. The layout
 * has a root LinearLayout with an included toolbar, a FrameLayout with an included empty-state
 * layout, a RecyclerView and two view stubs. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the views whose bits are set. The tag list drives both the
 * RecyclerView contents and the empty view's visibility, and the toolbar config goes to the
 * toolbar include; each pass then runs the pending work of both includes and of any inflated stub.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class FragmentIndexV5MarksBindingImpl extends FragmentIndexV5MarksBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. The toolbar layout is included directly under the root
        // (slot 0) and stored in slot 3, and the empty layout is included inside the FrameLayout
        // (slot 1) and stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
        sIncludes.setIncludes(1, 
            new String[] {"layout_binding_empty"},
            new int[] {4},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_empty});
        // Views that have ids but no bound expressions still get slots: the loading stub in slot 5
        // and the guide image stub in slot 6, so the constructor can wrap them in ViewStubProxy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.loadingViewStub, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.guide_image_stub, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding mboundView11;

    public FragmentIndexV5MarksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 7-element array indexed by the slot
        // numbers above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIndexV5MarksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 for vm.indexTagDatas, 1 for
        // vm.marksToolbarConfig and 2 for the toolbar include, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Both stub proxies are tied to this binding before its first rebind, because
        // executeBindings asks each one for getBinding() on every pass.
        this.guideImageStub.setContainingBinding(this);
        setContainedBinding(this.includeToolbarLayout);
        this.loadingViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.recycleView.setTag(null);
        setRootTag(root);
        // Leaves the dirty state at 0x20, so the first rebind applies every binding, including the
        // one-time empty-state text, icon and list decoration.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x20 rather than ORing into them; every mask in executeBindings
     * contains that bit. It then cascades the invalidation into both includes before scheduling a
     * single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeToolbarLayout.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has dirty bits or either include still has work;
        // the lock guards only the read of mDirtyFlags, and the include checks run outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 82 goes to setVm, 3 goes to setAdapter, and any other
     * id returns false so the caller knows this layout does not declare it. A value of the wrong
     * type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls inside both the tag-list mask 0x29 and the toolbar mask 0x2a. A new vm
     * therefore rereads and re-observes both LiveData fields but leaves the adapter untouched.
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
     * Bit 0x10 matches only mask 0x30, so a new adapter is reapplied to the RecyclerView without
     * rereading any vm data.
     */
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Hands the same lifecycle owner to both includes so they follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the include; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIndexTagDatas((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>>>) object, fieldId);
            case 1 :
                return onChangeVmMarksToolbarConfig((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 2 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the LiveData value itself changed, sets bit 0x1. Any other field id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeVmIndexTagDatas(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>>> VmIndexTagDatas, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMarksToolbarConfig(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmMarksToolbarConfig, int fieldId) {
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The masks use these bits: 0x1 tag list value, 0x2 toolbar config value, 0x4 toolbar include,
     * 0x8 vm, 0x10 adapter, 0x20 full invalidate. The bits 0x100/0x200 and 0x40/0x80 are local
     * branch bits added during the pass. For example, after setVm alone the snapshot is 0x8: 0x8 &
     * 0x29 and 0x8 & 0x2a are nonzero, so both vm fields are reread, while 0x8 & 0x30 is zero, so
     * the adapter step is skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIndexTagDatasEmpty = false;
        boolean vmIndexTagDatasEmptyJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmMarksToolbarConfig = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmMarksToolbarConfigGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>>> vmIndexTagDatas = null;
        java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>> vmIndexTagDatasGetValue = null;
        int recycleViewVisibile = 0;
        boolean emptyTxtEmptyIndexTag = false;
        cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel vm = mVm;

        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.indexTagDatas
                        vmIndexTagDatas = vm.indexTagDatas;
                    }
                    // This runs even when vm is null, so the observer on the previous tag LiveData
                    // is dropped rather than left attached.
                    updateLiveDataRegistration(0, vmIndexTagDatas);


                if (vmIndexTagDatas != null) {
                    // read vm.indexTagDatas.getValue()
                    vmIndexTagDatasGetValue = vmIndexTagDatas.getValue();
                }


                    // read vm.indexTagDatas.getValue() == null
                    vmIndexTagDatasEmptyJavaLangObjectNull = (vmIndexTagDatasGetValue) == (null);
                // Records the null check as bit 0x200 (null) or 0x100 (non-null), so the size
                // below is read only from a list known to exist.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (vmIndexTagDatasEmptyJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.marksToolbarConfig
                        vmMarksToolbarConfig = vm.marksToolbarConfig;
                    }
                    updateLiveDataRegistration(1, vmMarksToolbarConfig);


                if (vmMarksToolbarConfig != null) {
                    // read vm.marksToolbarConfig.getValue()
                    vmMarksToolbarConfigGetValue = vmMarksToolbarConfig.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {

                // read vm.indexTagDatas.getValue().isEmpty()
                vmIndexTagDatasEmpty = ((vmIndexTagDatasGetValue == null) ? 0 : vmIndexTagDatasGetValue.size()) == 0;
        }
        // A null list counts as empty. For example, a null list gives true and the empty view
        // becomes VISIBLE, while a list of 3 tags sets 0x100, gives size 3 and therefore false,
        // and the empty view becomes GONE.
        if ((dirtyFlags & 0x29L) != 0) {


                // read vm.indexTagDatas.getValue() == null ? true : vm.indexTagDatas.getValue().isEmpty()
                emptyTxtEmptyIndexTag = ((vmIndexTagDatasEmptyJavaLangObjectNull) ? (true) : (vmIndexTagDatasEmpty));
            if((dirtyFlags & 0x29L) != 0) {
                if(emptyTxtEmptyIndexTag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // the empty view is shown only when there are no tags
                recycleViewVisibile = ((emptyTxtEmptyIndexTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The toolbar include receives the current config, which is null when vm, its LiveData or
        // the LiveData's value is null.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.includeToolbarLayout.setConfig(vmMarksToolbarConfigGetValue);
        }
        // Runs only on a full invalidate, because the message, icon and list decoration are fixed
        // and need no update when data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView11.setMsg(getRoot().getResources().getString(R.string.no_index_tags));
            this.mboundView11.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bookmark_guide));
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSimpleDecoration(this.recycleView, true);
        }
        // Uses the same mask as the tag-list read, so the empty view's visibility and the list
        // contents always update together from one snapshot of the value.
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView11.getRoot().setVisibility(recycleViewVisibile);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.recycleView, vmIndexTagDatasGetValue);
        }
        // Applied when the adapter changes (0x10) or on a full invalidate; the adapter passed may
        // be null.
        if ((dirtyFlags & 0x30L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.recycleView, adapter);
        }
        // The includes run after this binding's own steps, so the toolbar include sees the config
        // set above within the same pass.
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(mboundView11);
        // A stub has a binding only after it has been inflated; until then there is nothing to
        // run.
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
