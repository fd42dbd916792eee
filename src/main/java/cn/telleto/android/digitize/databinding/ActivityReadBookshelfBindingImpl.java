/*
 * Implements ActivityReadBookshelfBinding: it maps the layout's views, sends two clicks to the
 * ClickProxy and pushes the adapter and the view model's reading-plan list into the RecyclerView.
 * Each setter sets a bit in mDirtyFlags under synchronized(this) and requests a rebind.
 * executeBindings then takes the flags, resets them to zero and runs only the branches whose bits
 * are set. The readPlanList LiveData is observed as local field 0, so a new value sets bit 0x1
 * through onFieldChange and starts another pass. The click listeners are made once and read mClick
 * when clicked, so replacing the proxy needs no rebinding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityReadBookshelfBindingImpl extends ActivityReadBookshelfBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so sIncludes is null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.compose_read_info, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public ActivityReadBookshelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 to 3 are the root and the three expression-bound views, and 4 to 7 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReadBookshelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the readPlanList LiveData, registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on: 2 for
        // the help text view and 1 for the back image.
        mCallback53 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the whole-layout flag; it makes the next pass set the listeners, the
                // decoration, the adapter and the list together.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the ones the setters pass to notifyPropertyChanged; any other id returns
        // false, which tells the caller this layout has no such variable.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass call vm.getReadPlanList() again and re-register the
            // observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x8; the listeners read mClick when tapped,
            // so a new proxy takes effect without rebinding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmReadPlanList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ReadPlanInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmReadPlanList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ReadPlanInfo>> VmReadPlanList, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 0x1 then makes the next pass read
        // it again.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // marks work for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel vm = mVm;
        java.util.List<cn.telleto.android.digitize.pojo.ReadPlanInfo> vmReadPlanListGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ReadPlanInfo>> vmReadPlanList = null;

        // 0x13 covers the readPlanList value (0x1), vm (0x2) and the whole-layout flag (0x10).
        if ((dirtyFlags & 0x13L) != 0) {

                if (vm != null) {
                    // read vm.readPlanList
                    vmReadPlanList = vm.getReadPlanList();
                }
                // Runs even when vmReadPlanList is null, which drops any earlier observation, for
                // example after setVm(null).
                updateLiveDataRegistration(0, vmReadPlanList);

                if (vmReadPlanList != null) {
                    // read vm.readPlanList.getValue()
                    vmReadPlanListGetValue = vmReadPlanList.getValue();
                }
        }
        // Runs only after invalidateAll: a pass with flags 0x4 from setAdapter gives 0x4 & 0x10 =
        // 0, so the listeners and the decoration are not applied again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback53);
            this.mboundView2.setOnClickListener(mCallback54);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSpaceDecoration(this.mboundView3, true);
        }
        // 0x14 is the adapter bit (0x4) or the whole-layout flag; with flags 0x4, 0x4 & 0x14 = 0x4
        // sets the adapter, while 0x4 & 0x13 = 0 skips the list.
        if ((dirtyFlags & 0x14L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, adapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Passes null when vm, its LiveData or the LiveData's value is null.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmReadPlanListGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the OnClickListener instances made in the constructor.
        switch (sourceId) {
            case 1: {
                // back button
                cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity.ClickProxy click = mClick;
                // A click before setClick, or after setClick(null), is ignored.
                if (click != null) {
                    click.returnBack();
                }
                break;
            }
            case 2: {
                // help link
                cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity.ClickProxy click = mClick;
                if (click != null) {
                    click.helpTip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.readPlanList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
