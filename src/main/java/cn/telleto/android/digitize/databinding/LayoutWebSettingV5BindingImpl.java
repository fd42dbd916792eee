/*
 * Connects the web setting layout to its view model and click proxy by recording what changed as
 * bits in mDirtyFlags and applying only those changes in executeBindings. The setters and
 * onFieldChange set bits under the object lock and request a rebind. executeBindings takes and
 * clears the bits and reads the view model's four LiveData values, registering each in slots 0 to
 * 3 so later changes come back through onFieldChange. It also pulls three listeners from the click
 * proxy, then pushes checked states, tab titles, listeners, the adapter, the drag helper and the
 * title list into the views.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.TabLayoutBindingAdapter;
import cn.telleto.android.digitize.module.dict.adapter.WebSettingDragableTitleAdapter;
import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog;
import cn.telleto.android.digitize.module.dict.vm.WebSettingV5ViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import welderex.callback.FragmentCheckedChangeListener;
import welderex.callback.SettingToggleListener;

import java.util.List;

public class LayoutWebSettingV5BindingImpl extends LayoutWebSettingV5Binding {

    /**
     * Both tables are null, so mapBindings fills the 11 slots with no included layouts and no
     * extra id map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views with no public field are kept here: the root card, the font radio group, the style
     * tabs and the switch bound to chineseShowData.
     */
    @NonNull
    private final MaterialCardView mboundView0;
    @NonNull
    private final RadioGroup mboundView1;
    @NonNull
    private final TabLayout mboundView8;
    @NonNull
    private final SwitchMaterial mboundView9;
    // bits 0x1-0x8: vm live data fields, 0x10 draghelper, 0x20 vm, 0x40 adapter, 0x80 click, 0x100 initial binding
    private long mDirtyFlags = -1;

    /**
     * Allocates an 11-slot array, one slot per bound view, and fills it by walking the root view.
     */
    public LayoutWebSettingV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The array slots map to fields as follows: 2 small, 3 medium, 4 normal, 5 big, 6 large, 7
     * xlarge and 10 the list. The 4 reserves observer slots for the view model's LiveData fields.
     */
    private LayoutWebSettingV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[7]
            , (RecyclerView) bindings[10]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        // Clearing each tag removes the marker the view was located by; from here on the view is
        // reached through its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (TabLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SwitchMaterial) bindings[9];
        this.mboundView9.setTag(null);
        this.rbFontBig.setTag(null);
        this.rbFontLarge.setTag(null);
        this.rbFontMedium.setTag(null);
        this.rbFontNormal.setTag(null);
        this.rbFontSmall.setTag(null);
        this.rbFontXlarge.setTag(null);
        this.rvSettingList.setTag(null);
        // Stores this binding on the root so that a later lookup on the same view returns it.
        setRootTag(root);
        // Called after every field is assigned, so the first pass finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x100 is part of every mask tested in
                // executeBindings, so the next pass reapplies every input.
                mDirtyFlags = 0x100L;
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
        // Ids 24, 82, 3 and 14 are the same ones the setters report through notifyPropertyChanged.
        // Any other id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setDraghelper((ItemTouchHelper) variable);
        }
        else if (82 == variableId) {
            setVm((WebSettingV5ViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((WebSettingDragableTitleAdapter) variable);
        }
        else if (14 == variableId) {
            setClick((WebSettingV5Dialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDraghelper(@Nullable ItemTouchHelper Draghelper) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also sees
        // the new value. notifyPropertyChanged then informs observers, and requestRebind schedules
        // the pass.
        this.mDraghelper = Draghelper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable WebSettingV5ViewModel Vm) {
        // Replacing the view model marks 0x20, which is part of all four LiveData masks, so every
        // LiveData is re-read and re-registered from the new instance.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable WebSettingDragableTitleAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable WebSettingV5Dialog.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleListLiveData((MutableLiveData<List<String>>) object, fieldId);
            case 1 :
                return onChangeVmFontSizeLiveData((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeVmStyleLiveData((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeVmChineseShowData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleListLiveData(MutableLiveData<List<String>> VmTitleListLiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFontSizeLiveData(MutableLiveData<Integer> VmFontSizeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStyleLiveData(MutableLiveData<Integer> VmStyleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChineseShowData(MutableLiveData<Boolean> VmChineseShowData, int fieldId) {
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
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so every view in this pass sees the same
        // inputs.
        ItemTouchHelper draghelper = mDraghelper;
        WebSettingV5ViewModel vm = mVm;
        WebSettingDragableTitleAdapter adapter = mAdapter;
        WebSettingV5Dialog.ClickProxy click = mClick;
        List<String> vmTitleListLiveDataGetValue = null;
        boolean vmFontSizeNormal = false;
        boolean vmFontSizeLarge = false;
        boolean vmFontSizeSmall = false;
        boolean vmFontSizeBig = false;
        boolean vmFontSizeXlarge = false;
        boolean vmFontSizeMedium = false;
        int vmStyleLiveDataGetValue = 0;
        boolean vmChineseShowDataGetValue = false;
        FragmentCheckedChangeListener clickOnFontSizeChanged = null;
        SettingToggleListener clickOnChineseShowChanged = null;
        TabLayout.OnTabSelectedListener clickOnStyleChanged = null;

        // 0x12f combines the four LiveData bits, the view-model bit and the initial bit; with none
        // of them set, the view model is not touched.
        if ((dirtyFlags & 0x12fL) != 0) {

            if ((dirtyFlags & 0x121L) != 0) {
                    LiveData<List<String>> vmTitleListLiveData = null;
                    if (vm != null) {
                        vmTitleListLiveData = vm.titleListLiveData;
                    }
                    // Registering even when the LiveData is null drops the observer on a previous
                    // instance, so an old view model stops triggering rebinds.
                    updateLiveDataRegistration(0, vmTitleListLiveData);

                    if (vmTitleListLiveData != null) {
                        vmTitleListLiveDataGetValue = vmTitleListLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                    LiveData<Integer> vmFontSizeLiveData = null;
                    if (vm != null) {
                        vmFontSizeLiveData = vm.fontSizeLiveData;
                    }
                    updateLiveDataRegistration(1, vmFontSizeLiveData);

                    // safeUnbox turns a missing value into 0. The comparisons leave at most one
                    // flag true: for example, 11 checks only rbFontBig, and 0 or any value outside
                    // 8 to 13 leaves every button unchecked.
                    int vmFontSize = ViewDataBinding.safeUnbox(vmFontSizeLiveData != null ? vmFontSizeLiveData.getValue() : null);
                    vmFontSizeNormal = vmFontSize == 10;
                    vmFontSizeLarge = vmFontSize == 12;
                    vmFontSizeSmall = vmFontSize == 8;
                    vmFontSizeBig = vmFontSize == 11;
                    vmFontSizeXlarge = vmFontSize == 13;
                    vmFontSizeMedium = vmFontSize == 9;
            }
            if ((dirtyFlags & 0x124L) != 0) {
                    LiveData<Integer> vmStyleLiveData = null;
                    if (vm != null) {
                        vmStyleLiveData = vm.styleLiveData;
                    }
                    updateLiveDataRegistration(2, vmStyleLiveData);

                    // A null style value is passed on as 0.
                    vmStyleLiveDataGetValue = ViewDataBinding.safeUnbox(vmStyleLiveData != null ? vmStyleLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                    LiveData<Boolean> vmChineseShowData = null;
                    if (vm != null) {
                        vmChineseShowData = vm.chineseShowData;
                    }
                    updateLiveDataRegistration(3, vmChineseShowData);

                    // A null value becomes false, which unchecks the switch.
                    vmChineseShowDataGetValue = ViewDataBinding.safeUnbox(vmChineseShowData != null ? vmChineseShowData.getValue() : null);
            }
        }
        // With a null click proxy the three listeners stay null and are still handed to the
        // adapters below.
        if ((dirtyFlags & 0x180L) != 0 && click != null) {
            clickOnFontSizeChanged = click.getOptionClickHandler();
            clickOnChineseShowChanged = click.getPageClickHandler();
            clickOnStyleChanged = click.getOnStyleChanged();
        }
        if ((dirtyFlags & 0x180L) != 0) {
                TabLayoutBindingAdapter.setOnRadioChanged(this.mboundView1, clickOnFontSizeChanged);
                TabLayoutBindingAdapter.setOnTabSelect(this.mboundView8, clickOnStyleChanged);
                TabLayoutBindingAdapter.setOnCheckedChanged(this.mboundView9, clickOnChineseShowChanged);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // The tab titles are read from R.array.english_array_skin_select on each style change
            // and passed together with the style value.
            TabLayoutBindingAdapter.setTabTitles(this.mboundView8, vmStyleLiveDataGetValue, this.mboundView8.getResources().getStringArray(R.array.english_array_skin_select));
        }
        if ((dirtyFlags & 0x128L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, vmChineseShowDataGetValue);
        }
        // All six buttons are written in one step, so a change clears the old choice as well as
        // checking the new one.
        if ((dirtyFlags & 0x122L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rbFontBig, vmFontSizeBig);
            CompoundButtonBindingAdapter.setChecked(this.rbFontLarge, vmFontSizeLarge);
            CompoundButtonBindingAdapter.setChecked(this.rbFontMedium, vmFontSizeMedium);
            CompoundButtonBindingAdapter.setChecked(this.rbFontNormal, vmFontSizeNormal);
            CompoundButtonBindingAdapter.setChecked(this.rbFontSmall, vmFontSizeSmall);
            CompoundButtonBindingAdapter.setChecked(this.rbFontXlarge, vmFontSizeXlarge);
        }
        // 0x140 is the adapter bit plus the initial bit.
        if ((dirtyFlags & 0x140L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.rvSettingList, adapter);
        }
        // Runs only on a pass that follows invalidateAll, since no setter or LiveData change sets
        // 0x100.
        if ((dirtyFlags & 0x100L) != 0) {
            RecyclerViewBindingAdapter.setSimpleDecoration(this.rvSettingList, true);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            RecyclerViewBindingAdapter.setDragHelper(this.rvSettingList, draghelper);
        }
        // The title list is pushed after the adapter and drag-helper steps; a null view model or
        // value sends null.
        if ((dirtyFlags & 0x121L) != 0) {
            RecyclerViewBindingAdapter.refreshList(this.rvSettingList, vmTitleListLiveDataGetValue);
        }
    }
}
