/*
 * Connects a fragment layout to a FuluListStateViewModel and a RecyclerView adapter. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates just the views whose bits are set. The
 * view model's index list LiveData feeds the list through RecyclerViewBindingAdapter.refreshList,
 * and the ObservableBoolean from vm.isLoading() sets the visibility of an included empty-state
 * layout. The included layout and any inflated view stubs run their pending bindings after this
 * binding's own views.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;
import cn.telleto.android.digitize.widgets.QuickIndexBar;

import java.util.List;

public class FragmentFuluIndexBindingImpl extends FragmentFuluIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: index 0 is the root, 1 the RecyclerView, 2 the included empty layout, and 3
        // to 6 the views looked up by id below; the include entry places layout_binding_empty at
        // slot 2 under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_binding_empty"}, new int[]{2}, new int[]{R.layout
                .layout_binding_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qib_index_scroller, 3);
        sViewsWithIds.put(R.id.loadingViewStub, 4);
        sViewsWithIds.put(R.id.guide_image_stub, 5);
        sViewsWithIds.put(R.id.tv_index_scroller_tip, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final LayoutBindingEmptyBinding layoutBindingEmpty;
    /**
     * Bit set of pending work: 0x1 the list LiveData changed, 0x2 the ObservableBoolean changed,
     * 0x4 vm replaced, 0x8 adapter replaced, 0x10 full refresh. It starts as all ones until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentFuluIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFuluIndexBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the list LiveData and slot 1 for
        // the ObservableBoolean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , new ViewStubProxy((ViewStub) bindings[5])
                , new ViewStubProxy((ViewStub) bindings[4])
                , (QuickIndexBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[6]
        );
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutBindingEmpty = (LayoutBindingEmptyBinding) bindings[2];
        // Marks the empty-state binding as a child of this one so it is driven through this
        // binding.
        setContainedBinding(this.layoutBindingEmpty);
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x10 is inside every mask tested in
            // executeBindings (0x17, 0x15, 0x16, 0x10, 0x18), so every branch runs on the next
            // pass.
            mDirtyFlags = 0x10L;
        }
        layoutBindingEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included empty layout, so a caller checking this
        // binding sees the child's state too.
        if (layoutBindingEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 82 goes to setVm and id 3 to setAdapter; any other id returns false so the
        // caller knows the value was not taken.
        if (82 == variableId) {
            setVm((FuluListStateViewModel) variable);
        } else if (3 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FuluListStateViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Example: bit 0x4 hits masks 0x17, 0x15 and 0x16, so the next executeBindings
            // re-reads both the list and the ObservableBoolean from the new vm.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the included binding.
        layoutBindingEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration or updateRegistration
        // in executeBindings: 0 for the list, 1 for the ObservableBoolean. Returning true marks
        // the binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeVmFuluWordsList((MutableLiveData<List<FuluIndexInfo>>) object, fieldId);
            case 1:
                return onChangeVmEmptyDataObs((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmFuluWordsList(MutableLiveData<List<FuluIndexInfo>> VmFuluWordsList, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the list dirty; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmEmptyDataObs(ObservableBoolean VmEmptyDataObs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared in one locked step, so changes that arrive while views
            // are being updated set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuluListStateViewModel vm = mVm;
        RecyclerView.Adapter adapter = mAdapter;
        boolean vmIsLoadingGet = false;
        ObservableBoolean vmEmptyDataObs = null;
        List<FuluIndexInfo> vmFuluWordsListGetValue = null;
        LiveData<List<FuluIndexInfo>> vmFuluWordsList1 = null;

        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 means list changed, vm replaced or full refresh. Registration is redone each
            // time so slot 0 follows the current vm's LiveData; with a null vm, null is registered
            // and the list value stays null.
            if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    // read vm.fuluWordsList
                    vmFuluWordsList1 = vm.getIndexListLiveData();
                }
                updateLiveDataRegistration(0, vmFuluWordsList1);


                if (vmFuluWordsList1 != null) {
                    // read vm.fuluWordsList.getValue()
                    vmFuluWordsListGetValue = vmFuluWordsList1.getValue();
                }
            }
            // 0x16 means ObservableBoolean changed, vm replaced or full refresh; with no vm or no
            // observable, the flag stays false.
            if ((dirtyFlags & 0x16L) != 0) {
                if (vm != null) {
                    // read vm.emptyDataObs
                    vmEmptyDataObs = vm.isLoading();
                }
                updateRegistration(1, vmEmptyDataObs);


                if (vmEmptyDataObs != null) {
                    // read vm.emptyDataObs.get()
                    vmIsLoadingGet = vmEmptyDataObs.get();
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            AnimateBindingAdapter.setAnimVisible(this.layoutBindingEmpty.getRoot(), vmIsLoadingGet);
        }
        // Only the full-refresh bit sets the empty message, since the string resource does not
        // depend on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutBindingEmpty.setMsg(getRoot().getResources().getString(R.string.search_empty_hint));
        }
        // Example: after setAdapter alone dirtyFlags is 0x8, and 0x8 & 0x17 is 0, so no view model
        // value is read and only this branch runs.
        if ((dirtyFlags & 0x18L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.recycleView, adapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs whenever the list slot was re-read, passing null if the vm or its LiveData is
            // null.
            RecyclerViewBindingAdapter.refreshList(this.recycleView, vmFuluWordsListGetValue);
        }
        // Runs the child's pending bindings after this binding's views, so the message set on it
        // above is applied in the same pass.
        executeBindingsOn(layoutBindingEmpty);
        // A stub has a binding only after it is inflated, so stubs that are not inflated are
        // skipped.
        if (this.guideImageStub.getBinding() != null) {
            executeBindingsOn(this.guideImageStub.getBinding());
        }
        if (this.loadingViewStub.getBinding() != null) {
            executeBindingsOn(this.loadingViewStub.getBinding());
        }
    }
}
