/*
 * Binds the exam start screen's views to an ExamIndexViewModel, a RecyclerView adapter and a click
 * proxy held by ExamStartSplitActivity. Setters and LiveData change callbacks only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and writes to the views only what the set bits affect. The view model's phase list
 * feeds the RecyclerView, and its star count drives both the visibility of the top-stars row and
 * the text beside it. Clicks on the two image views go through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to whatever click proxy is set at click time.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityExamStartSplitBindingImpl extends ActivityExamStartSplitBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by layout tag; each value is a slot in
        // the bindings array, so the app bar pieces and the toolbar land in slots 6 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivityExamStartSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8: slots 0 to 5 come from tagged views in the layout and
        // slots 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExamStartSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves the two observed fields: the phase list LiveData as local field
        // 0 and the star count LiveData as local field 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            );
        // mapBindings has already located these views through their tags, so each tag is cleared
        // once the view is stored.
        this.llTopStars.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nsvHomeMainContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        mCallback6 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        // Marks everything for the first bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x20 is part of every mask tested in
                // executeBindings, so it forces a full rebind and also replaces the all-ones start
                // value.
                mDirtyFlags = 0x20L;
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
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel Vm) {
        // Bit 0x4 is in both the 0x25 and 0x26 masks, so a new view model makes the phase list and
        // star count be read again and moves both LiveData registrations to the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 only reaches the 0x28 mask, so a new adapter is pushed to the RecyclerView
            // without reading the view model data again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings because the proxy is read fresh
            // on each click; setting it changes no view, though a rebind is still requested.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmExamPhases((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamPhaseInfo>>) object, fieldId);
            case 1 :
                return onChangeVmStarsGetAll((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmExamPhases(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamPhaseInfo>> VmExamPhases, int fieldId) {
        // Only field id 0, the LiveData value itself, counts as a change; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmStarsGetAll(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmStarsGetAll, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter called during binding
            // sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapterVm = mAdapter;
        java.util.List<cn.telleto.android.digitize.pojo.ExamPhaseInfo> vmExamPhasesGet = null;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamPhaseInfo>> vmExamPhases = null;
        java.lang.Integer vmStarsGetAllGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmStarsGetAll = null;
        java.lang.String stringValue = null;
        cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel vm = mVm;
        boolean vmStarsGetAllGetInt0 = false;

        // 0x27 combines the full-rebind flag, the vm flag and both LiveData flags; if none is set,
        // no view model value needs reading.
        if ((dirtyFlags & 0x27L) != 0) {
                if ((dirtyFlags & 0x25L) != 0) {
                        if (vm != null) {
                            // read vm.examPhases
                            vmExamPhases = (androidx.lifecycle.LiveData) vm.getPhaseInfos();
                        }
                        // This runs even when vmExamPhases is null, so an observer left on a
                        // previous model's LiveData is dropped.
                        updateLiveDataRegistration(0, vmExamPhases);
                        if (vmExamPhases != null) {
                            // read vm.examPhases.getValue()
                            vmExamPhasesGet = vmExamPhases.getValue();
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (vm != null) {
                            // read vm.starsGetAll
                            vmStarsGetAll = vm.getTodayStars();
                        }
                        updateLiveDataRegistration(1, vmStarsGetAll);
                        if (vmStarsGetAll != null) {
                            // read vm.starsGetAll.getValue()
                            vmStarsGetAllGet = vmStarsGetAll.getValue();
                        }
                        // A null star count leaves stringValue null, which clears the text view.
                        if (vmStarsGetAllGet != null) {
                            stringValue = vmStarsGetAllGet.toString();
                        }
                    // read vm.starsGetAll.getValue() > 0
                    vmStarsGetAllGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmStarsGetAllGet) > 0;
                }
        }
        // Listeners are attached only on a full rebind, since the two callbacks never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Reached only on a full rebind or a new adapter; a change to the phase list alone
            // does not reset the adapter.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.nsvHomeMainContent, adapterVm);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Pushes the current phase list, possibly null, whenever the list, the view model or a
            // full rebind is flagged.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.nsvHomeMainContent, vmExamPhasesGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.llTopStars, vmStarsGetAllGetInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSetting();
                }
                break;
            }
            case 2: {
                // click
                cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSetting();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.examPhases
        flag 1 (0x2L): vm.starsGetAll
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
