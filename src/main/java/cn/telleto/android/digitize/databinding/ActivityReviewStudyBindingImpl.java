/*
 * Drives the review study screen's four buttons from a ReviewStudyViewModel: the current show mode
 * decides which buttons are visible, and a boolean LiveData decides whether they are enabled.
 * mapBindings fills twelve view slots, two LiveData slots are watched, and a bit mask records
 * which inputs changed since the last pass. setVm and the LiveData change callbacks set bits and
 * request a rebind. executeBindings snapshots and clears the mask, re-reads and re-registers only
 * the LiveData whose inputs changed, then updates visibility or enabled state to match.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter;
import cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel;

public class ActivityReviewStudyBindingImpl extends ActivityReviewStudyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 5 because slots 0 to 4 hold the root and the four buttons, which are
        // found without an id entry.
        sViewsWithIds.put(R.id.rl_review_top_content, 5);
        sViewsWithIds.put(R.id.tv_review_show_mode, 6);
        sViewsWithIds.put(R.id.iv_review_autoplay, 7);
        sViewsWithIds.put(R.id.tv_review_show_page, 8);
        sViewsWithIds.put(R.id.iv_review_close, 9);
        sViewsWithIds.put(R.id.rv_review_show_list, 10);
        sViewsWithIds.put(R.id.ll_review_bottom_content, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReviewStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest being ll_review_bottom_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityReviewStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 watches vm.showModeObs and slot 1 watches
        // vm.btnEnabled.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.btnReviewResultContinue.setTag(null);
        this.btnReviewResultMaster.setTag(null);
        this.btnReviewResultNay.setTag(null);
        this.btnReviewResultSure.setTag(null);
        // The root RelativeLayout is kept here because the parent declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-refresh bit 0x8 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 82 is the same id that setVm announces through notifyPropertyChanged; any other id
        // leaves vm unchanged and returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new vm makes the next pass re-read both
            // LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners that the vm variable changed before the rebind runs.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers match the first argument of updateLiveDataRegistration in
                // executeBindings; the unchecked casts rely on that registration.
                return onChangeVmShowModeObs((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter.SHOWTYPE>) object, fieldId);
            case 1 :
                return onChangeVmBtnEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowModeObs(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter.SHOWTYPE> VmShowModeObs, int fieldId) {
        // fieldId 0 marks a new LiveData value; bit 0x1 on its own later triggers only the
        // visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnEnabled, int fieldId) {
        // Bit 0x2 on its own later triggers only the enabled-state block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once, so both blocks use the same model even if setVm runs meanwhile.
        ReviewStudyViewModel vm = mVm;
        ReviewStudyCardAdapter.SHOWTYPE vmShowModeObsValue = null;
        boolean vmShowModeObsValueTypeAll = false;
        boolean vmShowModeObsValueTypeWord = false;
        boolean vmBtnEnabledValue = false;
        // These defaults remain when a block is skipped, but the matching view updates are skipped
        // too, so they never reach the views.
        boolean continueVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers a showModeObs change (0x1), a new vm (0x4) or a full refresh (0x8); a
            // btnEnabled change alone skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<ReviewStudyCardAdapter.SHOWTYPE> vmShowModeObs = null;
                if (vm != null) {
                    // read vm.showModeObs
                    vmShowModeObs = vm.showModeObs;
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when vm or its
                // field is null; LiveData changes reach onFieldChange only while a lifecycle owner
                // is set.
                updateLiveDataRegistration(0, vmShowModeObs);

                if (vmShowModeObs != null) {
                    // read vm.showModeObs.getValue()
                    vmShowModeObsValue = vmShowModeObs.getValue();
                }

                // A null vm or a null value makes both of these false, which hides master, nay and
                // sure in the visibility block.
                vmShowModeObsValueTypeAll = vmShowModeObsValue == ReviewStudyCardAdapter.SHOWTYPE.TYPE_ALL;
                vmShowModeObsValueTypeWord = vmShowModeObsValue == ReviewStudyCardAdapter.SHOWTYPE.TYPE_WORD;
                if (vmShowModeObsValueTypeAll) {
                        // Bits 0x20 and 0x10 are set only in the local copy and record which
                        // branch of the TYPE_ALL test was taken in this pass.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe covers a btnEnabled change (0x2), a new vm (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> vmBtnEnabled = null;
                Boolean vmBtnEnabledValueBoxed = null;
                if (vm != null) {
                    // read vm.btnEnabled
                    vmBtnEnabled = vm.btnEnabled;
                }
                updateLiveDataRegistration(1, vmBtnEnabled);

                if (vmBtnEnabled != null) {
                    // read vm.btnEnabled.getValue()
                    vmBtnEnabledValueBoxed = vmBtnEnabled.getValue();
                }
                // safeUnbox turns a null value into false, so missing data disables all four
                // buttons.
                vmBtnEnabledValue = safeUnbox(vmBtnEnabledValueBoxed);
            }
        }
        // TYPE_WRONG is only checked when the mode is not TYPE_ALL
        boolean vmShowModeObsValueTypeWrong = (dirtyFlags & 0x10L) != 0
                && vmShowModeObsValue == ReviewStudyCardAdapter.SHOWTYPE.TYPE_WRONG;
        // Example: mode TYPE_WRONG sets bit 0x10 and passes the wrong test, so continue is visible
        // and the other three are hidden. TYPE_ALL shows only continue, and TYPE_WORD shows
        // master, nay and sure but hides continue.
        if ((dirtyFlags & 0xdL) != 0) {
            continueVisible = vmShowModeObsValueTypeAll ? true : vmShowModeObsValueTypeWrong;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Each button's visibility goes through AnimateBindingAdapter.setSolidVisible, using
            // the flag computed above.
            AnimateBindingAdapter.setSolidVisible(this.btnReviewResultContinue, continueVisible);
            AnimateBindingAdapter.setSolidVisible(this.btnReviewResultMaster, vmShowModeObsValueTypeWord);
            AnimateBindingAdapter.setSolidVisible(this.btnReviewResultNay, vmShowModeObsValueTypeWord);
            AnimateBindingAdapter.setSolidVisible(this.btnReviewResultSure, vmShowModeObsValueTypeWord);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // All four buttons share one enabled value, which is set independently of visibility,
            // so a hidden button can still be enabled.
            this.btnReviewResultContinue.setEnabled(vmBtnEnabledValue);
            this.btnReviewResultMaster.setEnabled(vmBtnEnabledValue);
            this.btnReviewResultNay.setEnabled(vmBtnEnabledValue);
            this.btnReviewResultSure.setEnabled(vmBtnEnabledValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showModeObs
        flag 1 (0x2L): vm.btnEnabled
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.showModeObs.getValue() is not TYPE_ALL
        flag 5 (0x20L): vm.showModeObs.getValue() is TYPE_ALL
    flag mapping end*/
}
