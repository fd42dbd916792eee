/*
 * Connects the views of ActivityPadPanesMainHomeBinding to six LiveData values of a
 * MainPadHomeViewModel: category name, first-load flag, left and right tab titles, and left and
 * right tab selection. setVm, and changes reported through onFieldChange, set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, re-reads each value whose
 * mask matches, re-registers its observer slot and writes only the affected views. Bits 0x1 to
 * 0x20 belong to the six values, 0x40 to the model and 0x80 to full invalidation, so each value's
 * mask is its own bit plus 0xc0. Every read and write of the flag word takes a lock on this
 * object.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityPadPanesMainHomeBindingImpl extends ActivityPadPanesMainHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten views are found by id and placed at indices 7 to 16 of the bindings array. The
        // constructor casts each index to its field; for example, iv_right_icon_2 goes to index 10
        // and becomes ivRightIcon2.
        sViewsWithIds.put(R.id.ll_main_root_toolbar, 7);
        sViewsWithIds.put(R.id.ll_detail_pane_toolbar, 8);
        sViewsWithIds.put(R.id.ll_right_icon_content, 9);
        sViewsWithIds.put(R.id.iv_right_icon_2, 10);
        sViewsWithIds.put(R.id.ll_right_setting_content, 11);
        sViewsWithIds.put(R.id.iv_right_icon_4, 12);
        sViewsWithIds.put(R.id.iv_gift_promotion_container, 13);
        sViewsWithIds.put(R.id.iv_right_icon_5, 14);
        sViewsWithIds.put(R.id.iv_right_icon_3, 15);
        sViewsWithIds.put(R.id.ll_main_root_fragment, 16);
    }
    /**
     * Bound views with no public field: the root LinearLayout at index 0, and the TextView at
     * index 6, which receives the category text and the setAnimVisible calls.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityPadPanesMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indices 0 to 16. Indices 0 to 6 are the views whose tags are cleared below,
        // and 7 to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPadPanesMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed slots, matching cases 0 to 5 of onFieldChange. Arguments follow the
        // superclass parameter order, not the index order.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[2]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[5]
            );
        // Clears the lookup tags on the seven expression-bound views. setRootTag then stores this
        // binding on the root view.
        this.ivRightIcon1.setTag(null);
        this.llMainLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlToolbar.setTag(null);
        this.tabMainLeft.setTag(null);
        this.tabMainRight.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask used by executeBindings (0xff, 0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0, 0xe0), so a full pass re-reads all six values.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 82 is handled, through setVm; other ids return false, and a wrong object type
        // fails at the cast.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in every per-value mask, so a new model makes the next pass read all six
            // values from it and move every observer slot. With null, each slot is unregistered,
            // the tab bars get null arrays and the text is empty. ivRightIcon1 gets rotation 180,
            // mboundView6 gets true, and the other visibility calls get false.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots, as registered in executeBindings: 0 categoryName, 1 isFirstLoad, 2 rightTabTitle,
        // 3 isRightTabSelected, 4 isLeftTabSelected, 5 leftTabTitle. The handler for slot n sets
        // bit 1 << n.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHomeTabTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLeftExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmRightTabTitle((androidx.lifecycle.LiveData<java.lang.String[]>) object, fieldId);
            case 3 :
                return onChangeVmHomeTabShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHomeTabToolbarShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmLeftTabTitle((androidx.lifecycle.LiveData<java.lang.String[]>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHomeTabTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmHomeTabTitle, int fieldId) {
        // Only a whole-value change (BR._all) counts; bit 0x1 plus 0xc0 makes mask 0xc1, so only
        // the category text is rebound.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeftExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLeftExpand, int fieldId) {
        // Bit 0x2 gives mask 0xc2, which updates the icon rotation and the left pane.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRightTabTitle(androidx.lifecycle.LiveData<java.lang.String[]> VmRightTabTitle, int fieldId) {
        // Bit 0x4 gives mask 0xc4, which updates only the right tab titles.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHomeTabShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHomeTabShow, int fieldId) {
        // Bit 0x8 gives mask 0xc8, which updates the visibility of mboundView6 and tabMainRight.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHomeTabToolbarShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHomeTabToolbarShow, int fieldId) {
        // Bit 0x10 gives mask 0xd0, which updates only rlToolbar.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeftTabTitle(androidx.lifecycle.LiveData<java.lang.String[]> VmLeftTabTitle, int fieldId) {
        // Bit 0x20 gives mask 0xe0, which updates only the left tab titles.
        if (fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives mid-pass schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> VmCategoryName = null;
        boolean vmIsRightTabSelectedBoolean = false;
        int vmIsFirstLoadRotation = 0;
        java.lang.String vmCategoryNameGetValue = null;
        boolean vmCategoryNameGetValueIsNull = false;
        java.lang.String[] vmRightTabTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsRightTabSelected = null;
        boolean VmIsFirstLoadGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFirstLoad = null;
        java.lang.String[] VmLeftTabTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String[]> VmRightTabTitle = null;
        boolean vmIsRightTabSelectedBooleanFalse = false;
        cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel Vm = mVm;
        java.lang.String vmCategoryNameGetValueViewGoneBooleanComputedVmCategoryNameEmptyStringVmCategoryNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsLeftTabSelected = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsRightTabSelectedViewGoneViewVisibleVmIsRightTabSelectedGetValue = false;
        java.lang.Boolean vmIsRightTabSelectedGetValue = null;
        java.lang.Boolean vmIsFirstLoadGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String[]> VmLeftTabTitle = null;
        boolean vmIsLeftTabSelectedBoolean = false;
        java.lang.Boolean vmIsLeftTabSelectedGetValue = null;

        // 0xff covers bits 0 to 7, which are all the bits that setVm, invalidateAll and the slot
        // handlers set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs on a full invalidation, a new model, or a change in slot 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Vm != null) {
                        // read Vm.categoryName
                        VmCategoryName = Vm.getCategoryName();
                    }
                    // Runs even when VmCategoryName is null, so an earlier model's observer on
                    // slot 0 is dropped.
                    updateLiveDataRegistration(0, VmCategoryName);


                    if (VmCategoryName != null) {
                        // read Vm.categoryName.getValue()
                        vmCategoryNameGetValue = VmCategoryName.getValue();
                    }


                    // read Vm.categoryName.getValue() == null
                    vmCategoryNameGetValueIsNull = (vmCategoryNameGetValue) == (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmCategoryNameGetValueIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read Vm.categoryName.getValue() == null ? "" : Vm.categoryName.getValue()
                    vmCategoryNameGetValueViewGoneBooleanComputedVmCategoryNameEmptyStringVmCategoryNameGetValue = vmCategoryNameGetValueIsNull ? "" : vmCategoryNameGetValue;
            }
            // Mask 0xc2: the first-load flag drives both the icon rotation and the left pane.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Vm != null) {
                        // read Vm.isFirstLoad
                        VmIsFirstLoad = Vm.isFirstLoad();
                    }
                    // Registers slot 1 to the current LiveData, or clears the slot when that
                    // LiveData is null.
                    updateLiveDataRegistration(1, VmIsFirstLoad);


                    if (VmIsFirstLoad != null) {
                        // read Vm.isFirstLoad.getValue()
                        vmIsFirstLoadGetValue = VmIsFirstLoad.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.isFirstLoad.getValue())
                    VmIsFirstLoadGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFirstLoadGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(VmIsFirstLoadGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.isFirstLoad.getValue()) ? 0 : 180
                    vmIsFirstLoadRotation = (!VmIsFirstLoadGetValueBoolean) ? (180) : (0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (Vm != null) {
                    // read Vm.rightTabTitle
                    VmRightTabTitle = Vm.getRightTabTitle();
                }
                // Slot 2 is re-pointed at the model's current right-title LiveData.
                updateLiveDataRegistration(2, VmRightTabTitle);


                if (VmRightTabTitle != null) {
                    // read Vm.rightTabTitle.getValue()
                    vmRightTabTitleGetValue = VmRightTabTitle.getValue();
                }
            }
            // Mask 0xc8: the right-selection flag is read once and used in both polarities.
            if ((dirtyFlags & 0xc8L) != 0) {


                if (Vm != null) {
                    // read Vm.isRightTabSelected
                    VmIsRightTabSelected = Vm.isRightTabSelected();
                }
                // Slot 3 follows isRightTabSelected from here on.
                updateLiveDataRegistration(3, VmIsRightTabSelected);


                if (VmIsRightTabSelected != null) {
                    // read Vm.isRightTabSelected.getValue()
                    vmIsRightTabSelectedGetValue = VmIsRightTabSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.isRightTabSelected.getValue())
                vmIsRightTabSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRightTabSelectedGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(Vm.isRightTabSelected.getValue())
                vmIsRightTabSelectedBooleanFalse = !vmIsRightTabSelectedBoolean;


                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(Vm.isRightTabSelected.getValue()))
                androidxDatabindingViewDataBindingSafeUnboxVmIsRightTabSelectedViewGoneViewVisibleVmIsRightTabSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRightTabSelectedBooleanFalse);
            }
            // Mask 0xd0: only rlToolbar depends on the left-selection flag.
            if ((dirtyFlags & 0xd0L) != 0) {


                if (Vm != null) {
                    // read Vm.isLeftTabSelected
                    VmIsLeftTabSelected = Vm.isLeftTabSelected();
                }
                // Slot 4 follows isLeftTabSelected from here on.
                updateLiveDataRegistration(4, VmIsLeftTabSelected);


                if (VmIsLeftTabSelected != null) {
                    // read Vm.isLeftTabSelected.getValue()
                    vmIsLeftTabSelectedGetValue = VmIsLeftTabSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.isLeftTabSelected.getValue())
                vmIsLeftTabSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLeftTabSelectedGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (Vm != null) {
                    // read Vm.leftTabTitle
                    VmLeftTabTitle = Vm.getLeftTabTitle();
                }
                // Slot 5 follows the left title LiveData from here on.
                updateLiveDataRegistration(5, VmLeftTabTitle);


                if (VmLeftTabTitle != null) {
                    // read Vm.leftTabTitle.getValue()
                    VmLeftTabTitleGetValue = VmLeftTabTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // View.setRotation exists only from API 11, so older builds skip the rotation but
            // still run the pane animation.
            if(getBuildSdkInt() >= 11) {
                // The rotation is 0 when isFirstLoad is true and 180 when it is false or null.
                this.ivRightIcon1.setRotation(vmIsFirstLoadRotation);
            }
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setLeftAnimVisible(this.llMainLeft, VmIsFirstLoadGetValueBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // mboundView6 is shown when isRightTabSelected is false or null, and tabMainRight when
            // it is true. For example, true gives false and true, while null gives true and false.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxVmIsRightTabSelectedViewGoneViewVisibleVmIsRightTabSelectedGetValue);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.tabMainRight, vmIsRightTabSelectedBoolean);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null model, LiveData or value has become an empty string, so the text view never
            // receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmCategoryNameGetValueViewGoneBooleanComputedVmCategoryNameEmptyStringVmCategoryNameGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null model or value gives false here.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.rlToolbar, vmIsLeftTabSelectedBoolean);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Null is passed through when there is no model or no value.
            this.tabMainLeft.setTabData(VmLeftTabTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tabMainRight.setTabData(vmRightTabTitleGetValue);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x80 before any
     * pass. Only bits 0 to 7 are ever stored here.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.categoryName
        flag 1 (0x2L): Vm.isFirstLoad
        flag 2 (0x4L): Vm.rightTabTitle
        flag 3 (0x8L): Vm.isRightTabSelected
        flag 4 (0x10L): Vm.isLeftTabSelected
        flag 5 (0x20L): Vm.leftTabTitle
        flag 6 (0x40L): Vm
        flag 7 (0x80L): null
        flag 8 (0x100L): !androidx.databinding.ViewDataBinding.safeUnbox(Vm.isFirstLoad.getValue())
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(Vm.isFirstLoad.getValue())
        flag 10 (0x400L): Vm.categoryName.getValue() != null
        flag 11 (0x800L): Vm.categoryName.getValue() == null
    flag mapping end*/
}
