/*
 * Implements the video microlesson binding by mapping the inflated views into an array once, then
 * tracking changed inputs as bits and applying only the affected bindings in executeBindings. The
 * three setters and the observed filtered lesson LiveData each set one bit and request a rebind.
 * invalidateAll sets the one bit every branch tests, which forces a full pass. The included
 * toolbar binding is a contained binding: it gets the toolbar config, the lifecycle owner and
 * invalidation, and it runs its own pass after this one. Every read and write of the flags in
 * these methods is made under a lock on this binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoMicrolessonBindingBindingImpl extends ActivityVideoMicrolessonBindingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root LinearLayout, 1 the RecyclerView, 2 the included
        // toolbar layout, and 3 to 5 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
        // The root and the RecyclerView are not in this id map; mapBindings resolves them through
        // the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.search_view, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_input_del, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_search_cancle, 5);
    }
    // views
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding mboundView2;

    public ActivityVideoMicrolessonBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-slot Object array, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoMicrolessonBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the filtered lesson LiveData registered in slot 0 during
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that was only used to locate this view during mapping.
        this.llRoot.setTag(null);
        this.mboundView2 = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2];
        // Makes the include a contained binding of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView2);
        this.rvVideoMicrolesson.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x15, 0x12, 0x18, 0x10),
                // so all branches run on the next pass.
                mDirtyFlags = 0x10L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the include is asked only when this binding has nothing
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to setters: 76 to the toolbar config, 82 to the view model, 3 to the
        // adapter. Any other id changes nothing and returns false.
        if (76 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.home.vm.LessonViewModel) variable);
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
            // Only bit 0x2 is set, so the next pass touches just the include's config, through
            // mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.home.vm.LessonViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x15, so the next pass re-reads filteredLessonData from the
            // new view model and moves the LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x18, so on the next pass only the adapter is pushed to the
            // RecyclerView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes LiveData with the same owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onChangeVmVideoMicrolessonFilterList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVideoMicrolessonFilterList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo>> VmVideoMicrolessonFilterList, int fieldId) {
        // Only field id 0 marks the list dirty; returning true lets the base class schedule a
        // rebind, and false drops the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so every branch of this pass sees the same values.
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        cn.telleto.android.digitize.module.home.vm.LessonViewModel vm = mVm;
        java.util.List<cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo> javaUtilListVmVideoMicrolessonFilterList = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0x15 covers a list change (0x1), a new vm (0x4) or a full refresh (0x10). With a null
        // vm, the LiveData and the list both stay null.
        if ((dirtyFlags & 0x15L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo>> vmFilteredLessonData = null;

                if (vm != null) {
                    // read vm.filteredLessonData
                    vmFilteredLessonData = vm.getFilteredLessonData();
                }
                // Registering slot 0 on each such pass keeps the observer on whichever LiveData
                // the current vm returns; a null argument leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, vmFilteredLessonData);

                if (vmFilteredLessonData != null) {
                    // read vm.filteredLessonData.getValue()
                    javaUtilListVmVideoMicrolessonFilterList = vmFilteredLessonData.getValue();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setConfig(toolbarConfig);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvVideoMicrolesson, adapter);
        }
        // Bit 0x10 alone: the decoration is applied only on a full refresh, not on each data or
        // adapter change.
        if ((dirtyFlags & 0x10L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSimpleDecoration(this.rvVideoMicrolesson, true);
        }
        // Runs after setAdapter in the same pass, so a new adapter is in place before the list is
        // refreshed. The list is null when vm, its LiveData or its value is null.
        if ((dirtyFlags & 0x15L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvVideoMicrolesson, javaUtilListVmVideoMicrolessonFilterList);
        }
        // The include's own pending bindings run last, after its config was set above.
        executeBindingsOn(mboundView2);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.filteredLessonData
        flag 1 (0x2L): toolbarConfig
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
