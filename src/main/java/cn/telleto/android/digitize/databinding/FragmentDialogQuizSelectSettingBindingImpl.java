/*
 * Keeps a quiz-setting dialog's two mode checkboxes, four switches and three clickable views in
 * step with a PhaseViewModel's Boolean LiveData, in both directions. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads just the affected values and pushes them to the views. The inverse
 * listeners write user toggles straight back into the same LiveData. Both mode checkboxes share
 * cardModeCheck, one showing it and the other its negation, and that value also greys out and
 * disables three of the phase switches. The clickable views route through one numbered callback:
 * open a reset confirmation, save the choices to preferences and close, or just close.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.exam.popup.ConfirmClickListener;
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import welderex.hub.DialogCancelClickListener;
import welderex.hub.DialogCloseClickListener;
import welderex.hub.DialogConfirmClickListener;
import welderex.hub.PhaseViewModel;
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.reflect.KProperty;

/**
 * Implements the callback Listener interface so the three click listeners built in the constructor
 * can call back into _internalCallbackOnClick with their own ids.
 */
public class FragmentDialogQuizSelectSettingBindingImpl extends FragmentDialogQuizSelectSettingBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two mode-icon text views are looked up by id; 11 and 12 are their slots in the
        // array mapBindings fills, and the constructor hands those two slots to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mode_icon, 11);
        sViewsWithIds.put(R.id.tv_mode_icon_2, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView4;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView5;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView6;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView7;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cardModeCheck.value
            //         is vm.cardModeCheck.setValue((java.lang.Boolean) posting)
            boolean posting = mboundView1.isChecked();
            // localize variables for thread safety
            // vm.cardModeCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCardModeCheck = null;
            // vm
            PhaseViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.cardModeCheck != null
            boolean vmCardModeCheckJavaLangObjectNull = false;



            // A missing view model or LiveData makes the toggle a no-op: nothing is stored, and
            // the checkbox keeps the user's state until the next bind overwrites it.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCardModeCheck = vm.cardModeCheck;

                vmCardModeCheckJavaLangObjectNull = (vmCardModeCheck) != (null);
                if (vmCardModeCheckJavaLangObjectNull) {




                    // The write reaches onChangeVmCardModeCheck through the observer registered in
                    // executeBindings, which sets bit 0x1 so the next pass re-renders both
                    // checkboxes, the enabled state of three switches and the row alpha from the
                    // new value.
                    vmCardModeCheck.setValue(((boolean) (posting)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cardModeCheck.value
            //         is vm.cardModeCheck.setValue((java.lang.Boolean) !posting)
            boolean posting = mboundView2.isChecked();
            // localize variables for thread safety
            // vm.cardModeCheck != null
            boolean vmCardModeCheckJavaLangObjectNull = false;
            // vm.cardModeCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCardModeCheck = null;
            // vm
            PhaseViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCardModeCheck = vm.cardModeCheck;

                vmCardModeCheckJavaLangObjectNull = (vmCardModeCheck) != (null);
                if (vmCardModeCheckJavaLangObjectNull) {




                    // The second checkbox stores the negation, so ticking it sets cardModeCheck to
                    // false and unticking it sets true; since the forward binding shows !value on
                    // this box, the two boxes end up opposite after each bind.
                    vmCardModeCheck.setValue(((!posting) ? true : false));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseThreeCheck.value
            //         is vm.phaseThreeCheck.setValue((java.lang.Boolean) posting)
            boolean posting = mboundView4.isChecked();
            // localize variables for thread safety
            // vm.phaseThreeCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseThreeCheck = null;
            // vm
            PhaseViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phaseThreeCheck != null
            boolean vmPhaseThreeCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseThreeCheck = vm.phaseThreeCheck;

                vmPhaseThreeCheckJavaLangObjectNull = (vmPhaseThreeCheck) != (null);
                if (vmPhaseThreeCheckJavaLangObjectNull) {




                    // Each phase switch writes its own LiveData unchanged; the observer then sets
                    // bit 0x10, which drives only this switch's setChecked in executeBindings.
                    vmPhaseThreeCheck.setValue(((boolean) (posting)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseFourCheck.value
            //         is vm.phaseFourCheck.setValue((java.lang.Boolean) posting)
            boolean posting = mboundView5.isChecked();
            // localize variables for thread safety
            // vm.phaseFourCheck != null
            boolean vmPhaseFourCheckJavaLangObjectNull = false;
            // vm
            PhaseViewModel vm = mVm;
            // vm.phaseFourCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseFourCheck = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseFourCheck = vm.phaseFourCheck;

                vmPhaseFourCheckJavaLangObjectNull = (vmPhaseFourCheck) != (null);
                if (vmPhaseFourCheckJavaLangObjectNull) {




                    // The resulting bit 0x4 re-applies only mboundView5's checked state; its
                    // enabled state still comes from cardModeCheck.
                    vmPhaseFourCheck.setValue(((boolean) (posting)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseFiveCheck.value
            //         is vm.phaseFiveCheck.setValue((java.lang.Boolean) posting)
            boolean posting = mboundView6.isChecked();
            // localize variables for thread safety
            // vm.phaseFiveCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseFiveCheck = null;
            // vm.phaseFiveCheck != null
            boolean vmPhaseFiveCheckJavaLangObjectNull = false;
            // vm
            PhaseViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseFiveCheck = vm.phaseFiveCheck;

                vmPhaseFiveCheckJavaLangObjectNull = (vmPhaseFiveCheck) != (null);
                if (vmPhaseFiveCheckJavaLangObjectNull) {




                    // The resulting bit 0x2 re-applies only mboundView6's checked state.
                    vmPhaseFiveCheck.setValue(((boolean) (posting)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.memoAlertCheck.value
            //         is vm.memoAlertCheck.setValue((java.lang.Boolean) posting)
            boolean posting = mboundView7.isChecked();
            // localize variables for thread safety
            // vm
            PhaseViewModel vm = mVm;
            // vm.memoAlertCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMemoAlertCheck = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.memoAlertCheck != null
            boolean vmMemoAlertCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMemoAlertCheck = vm.memoAlertCheck;

                vmMemoAlertCheckJavaLangObjectNull = (vmMemoAlertCheck) != (null);
                if (vmMemoAlertCheckJavaLangObjectNull) {




                    // The memo-alert switch is not tied to cardModeCheck, so unlike switches 4 to
                    // 6 it stays enabled in either mode; its bit 0x8 re-applies only its own
                    // checked state.
                    vmMemoAlertCheck.setValue(((boolean) (posting)));
                }
            }
        }
    };

    public FragmentDialogQuizSelectSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-slot array: indices 0 to 10 for the
        // bound views kept in the fields below and 11 and 12 for the two id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDialogQuizSelectSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, matching localFieldIds 0 to 5 in
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 3);
        // The ids 1, 2 and 3 given here are the sourceId cases in _internalCallbackOnClick;
        // executeBindings attaches mCallback37 to mboundView8, mCallback38 to mboundView9 and
        // mCallback39 to mboundView10.
        mCallback37 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        mCallback38 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        // Must run after the listeners are created, because the first bind is what attaches them;
        // it also replaces the all-ones initial value of mDirtyFlags with 0x100 and schedules that
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested in executeBindings (0x141, 0x142, 0x144,
                // 0x148, 0x150, 0x160 and 0x17f), so a full invalidation re-reads every value and
                // also installs the listeners, which only the 0x100 branch does.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as long as any change or invalidation bit is still waiting for executeBindings
            // to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82 maps to setVm and 14 to setClick; any other id is left untouched and reported with
        // false.
        if (82 == variableId) {
            setVm((PhaseViewModel) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PhaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in every LiveData mask, so a new view model makes the next pass re-read all
            // six values and move each observer to the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x80 lies outside 0x17f and every other mask, so a new click handler triggers a pass
            // that changes no view; the callbacks read mClick only when a click happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and the slot order differs
        // from the view order: slot 1 is phaseFiveCheck and slot 4 is phaseThreeCheck. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCardModeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPhaseFiveCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPhaseFourCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMemoAlertCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmPhaseThreeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCardModeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCardModeCheck, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true asks for a rebind,
        // while any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of these handlers sets only the bit listed for its LiveData in the flag mapping, so
     * later passes touch just the views that depend on it.
     */
    private boolean onChangeVmPhaseFiveCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseFiveCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseFourCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseFourCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemoAlertCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMemoAlertCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseThreeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseThreeCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * changeEnabled (bit 0x20) affects only the two mode checkboxes' enabled state, through the
     * 0x160 branch.
     */
    private boolean onChangeVmChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmChangeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change that arrives while the
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCardModeCheck = null;
        java.lang.Boolean vmCardModeCheckValue = null;
        boolean vmCardModeCheckValueBoolean = false;
        boolean notVmCardModeCheckValueBoolean = false;
        float androidxDatabindingViewDataBindingSafeUnboxVmCardModeCheckValueFloat0Point5fFloat1Point0f = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseFiveCheck = null;
        java.lang.Boolean vmPhaseFiveCheckValue = null;
        boolean vmPhaseFiveCheckValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseFourCheck = null;
        java.lang.Boolean vmPhaseFourCheckValue = null;
        boolean vmPhaseFourCheckValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMemoAlertCheck = null;
        java.lang.Boolean vmMemoAlertCheckValue = null;
        boolean vmMemoAlertCheckValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPhaseThreeCheck = null;
        java.lang.Boolean vmPhaseThreeCheckValue = null;
        boolean vmPhaseThreeCheckValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmChangeEnabled = null;
        java.lang.Boolean vmChangeEnabledValue = null;
        boolean vmChangeEnabledValueBoolean = false;
        PhaseViewModel vm = mVm;

        // 0x17f covers bits 0 to 6 plus 0x100; a pass caused only by setClick (0x80) skips every
        // read below.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Worked case: after setVm, dirtyFlags is 0x40, and 0x40 & 0x141 is nonzero, so
            // cardModeCheck is read; after only phaseFiveCheck changed, dirtyFlags is 0x2, and 0x2
            // & 0x141 is zero, so this block is skipped.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (vm != null) {
                        // read vm.cardModeCheck
                        vmCardModeCheck = vm.cardModeCheck;
                    }
                    // Re-registering on every read moves observation to whichever LiveData the
                    // current vm holds.
                    updateLiveDataRegistration(0, vmCardModeCheck);


                    // A null vm or LiveData leaves the value null, and safeUnbox turns null into
                    // false, so an unset mode reads as not card mode and an unset phase as
                    // unchecked.
                    if (vmCardModeCheck != null) {
                        // read vm.cardModeCheck.value
                        vmCardModeCheckValue = vmCardModeCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.value)
                    vmCardModeCheckValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCardModeCheckValue);
                if((dirtyFlags & 0x141L) != 0) {
                    if(vmCardModeCheckValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.value)
                    notVmCardModeCheckValueBoolean = !vmCardModeCheckValueBoolean;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.value) ? 0.5f : 1.0f
                    androidxDatabindingViewDataBindingSafeUnboxVmCardModeCheckValueFloat0Point5fFloat1Point0f = (vmCardModeCheckValueBoolean) ? (0.5f) : (1.0f);
            }
            // The five remaining blocks repeat the read, register and unbox steps, each guarded by
            // its own bit plus 0x40 and 0x100.
            if ((dirtyFlags & 0x142L) != 0) {
                    if (vm != null) {
                        // read vm.phaseFiveCheck
                        vmPhaseFiveCheck = vm.phaseFiveCheck;
                    }
                    updateLiveDataRegistration(1, vmPhaseFiveCheck);


                    if (vmPhaseFiveCheck != null) {
                        // read vm.phaseFiveCheck.value
                        vmPhaseFiveCheckValue = vmPhaseFiveCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseFiveCheck.value)
                    vmPhaseFiveCheckValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmPhaseFiveCheckValue);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    if (vm != null) {
                        // read vm.phaseFourCheck
                        vmPhaseFourCheck = vm.phaseFourCheck;
                    }
                    updateLiveDataRegistration(2, vmPhaseFourCheck);


                    if (vmPhaseFourCheck != null) {
                        // read vm.phaseFourCheck.value
                        vmPhaseFourCheckValue = vmPhaseFourCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseFourCheck.value)
                    vmPhaseFourCheckValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmPhaseFourCheckValue);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                    if (vm != null) {
                        // read vm.memoAlertCheck
                        vmMemoAlertCheck = vm.memoAlertCheck;
                    }
                    updateLiveDataRegistration(3, vmMemoAlertCheck);


                    if (vmMemoAlertCheck != null) {
                        // read vm.memoAlertCheck.value
                        vmMemoAlertCheckValue = vmMemoAlertCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.memoAlertCheck.value)
                    vmMemoAlertCheckValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMemoAlertCheckValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                    if (vm != null) {
                        // read vm.phaseThreeCheck
                        vmPhaseThreeCheck = vm.phaseThreeCheck;
                    }
                    updateLiveDataRegistration(4, vmPhaseThreeCheck);


                    if (vmPhaseThreeCheck != null) {
                        // read vm.phaseThreeCheck.value
                        vmPhaseThreeCheckValue = vmPhaseThreeCheck.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseThreeCheck.value)
                    vmPhaseThreeCheckValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmPhaseThreeCheckValue);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    if (vm != null) {
                        // read vm.changeEnabled
                        vmChangeEnabled = vm.changeEnabled;
                    }
                    updateLiveDataRegistration(5, vmChangeEnabled);


                    if (vmChangeEnabled != null) {
                        // read vm.changeEnabled.value
                        vmChangeEnabledValue = vmChangeEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.changeEnabled.value)
                    vmChangeEnabledValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmChangeEnabledValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {

            // Example: cardModeCheck true gives box 1 checked, box 2 unchecked, switches 4 to 6
            // disabled and mboundView3 at alpha 0.5; false or null gives the reverse and alpha
            // 1.0.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmCardModeCheckValueBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, notVmCardModeCheckValueBoolean);
            this.mboundView4.setEnabled(notVmCardModeCheckValueBoolean);
            this.mboundView5.setEnabled(notVmCardModeCheckValueBoolean);
            this.mboundView6.setEnabled(notVmCardModeCheckValueBoolean);
            // setAlpha exists only from API 11, hence the SDK check.
            if(getBuildSdkInt() >= 11) {

                this.mboundView3.setAlpha(androidxDatabindingViewDataBindingSafeUnboxVmCardModeCheckValueFloat0Point5fFloat1Point0f);
            }
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Both mode checkboxes are enabled or disabled together from changeEnabled; a null
            // value disables them because it unboxes to false.
            this.mboundView1.setEnabled(vmChangeEnabledValueBoolean);
            this.mboundView2.setEnabled(vmChangeEnabledValueBoolean);
        }
        // Listeners are attached only on the 0x100 pass, which invalidateAll sets, so they are
        // installed once and not again on each value change; the inverse listeners are what copy
        // user toggles back into the view model.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            // mboundView10 closes the dialog (id 3), mboundView8 opens the reset confirmation (id
            // 1) and mboundView9 saves and closes (id 2).
            this.mboundView10.setOnClickListener(mCallback39);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            this.mboundView8.setOnClickListener(mCallback37);
            this.mboundView9.setOnClickListener(mCallback38);
        }
        // The phase switches' checked states follow their own bits; their enabled states come from
        // the 0x141 branch above.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, vmPhaseThreeCheckValueBoolean);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, vmPhaseFourCheckValueBoolean);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, vmPhaseFiveCheckValueBoolean);
        }
        // The memo-alert switch updates on bit 0x8, on a new vm or on a full invalidation.
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, vmMemoAlertCheckValueBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mClick at click time and does nothing if no handler has been set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    // The strings and the ConfirmClickListener are built before the context check,
                    // so with a null context no prompt appears and nothing else happens.
                    ExamQuizSettingDialog dialog = clickHandler.getDialog();
                    Context context = dialog.getContext();
                    int resource = cn.telleto.android.digitize.sw_gjxhdzd_10010.R.string.title_prompt;
                    String title = dialog.getString(resource);
                    int resource1 = cn.telleto.android.digitize.sw_gjxhdzd_10010.R.string.review_reset_confirm;
                    String content = dialog.getString(resource1);
                    int resource2 = cn.telleto.android.digitize.sw_gjxhdzd_10010.R.string.dialog_sure;
                    String confirm = dialog.getString(resource2);
                    int resource3 = cn.telleto.android.digitize.sw_gjxhdzd_10010.R.string.title_cancel;
                    String cancel = dialog.getString(resource3);
                    ConfirmClickListener clickListener = new ConfirmClickListener(dialog);

                    // ask for confirmation before resetting the review
                    if (context != null) {
                        // Inflated with no parent because the view becomes the whole content of
                        // the prompt below.
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
                        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
                        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message_tv);
                        TextView cancelButton = (TextView) dialogView.findViewById(R.id.dialog_cancel_btn);
                        TextView confirmButton = (TextView) dialogView.findViewById(R.id.dialog_confirm_btn);
                        View closeButton = dialogView.findViewById(R.id.dialog_close_iv);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ui_theme_dialog);
                        // A null title hides the title view; a null message or cancel text keeps
                        // whatever text the layout already holds.
                        if (title != null) {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setText(title);
                        } else {
                            titleView.setVisibility(View.GONE);
                        }
                        if (content != null) {
                            messageView.setText(content);
                        }
                        if (cancel != null) {
                            cancelButton.setText(cancel);
                        }
                        confirmButton.setText(confirm);
                        AlertDialog alertDialog = builder.create();
                        // setContentView follows show so the custom layout replaces the content
                        // the AlertDialog sets up when first shown; setCancelable(false) blocks
                        // back-key and outside-touch dismissal, leaving the buttons to close it.
                        alertDialog.show();
                        alertDialog.setCancelable(false);
                        alertDialog.setContentView(dialogView);
                        // Cancel and confirm get the same clickListener and the prompt; the close
                        // icon, made visible here, gets only the prompt.
                        cancelButton.setOnClickListener(new DialogCancelClickListener(2, clickListener, alertDialog));
                        confirmButton.setOnClickListener(new DialogConfirmClickListener(4, clickListener, alertDialog));
                        closeButton.setVisibility(View.VISIBLE);
                        closeButton.setOnClickListener(new DialogCloseClickListener(alertDialog, 4));
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickHandler clickHandler = mClick;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    ExamQuizSettingDialog dialog = clickHandler.getDialog();
                    // The vm is taken from the dialog, not from mVm; its keySuffix is appended to
                    // both preference key prefixes.
                    PhaseViewModel vm = dialog.getVm();
                    Integer zero = 0;
                    SharedPreferenceApi<Integer> modePreference = new SharedPreferenceApi<>("140_" + vm.keySuffix, zero);
                    // Only an explicit TRUE counts as card mode: it stores 0 and leaves the saved
                    // phase list untouched, while false or null stores 1 and rewrites the list.
                    if (java.lang.Boolean.TRUE.equals(vm.cardModeCheck.getValue())) {
                        modePreference.setValue(null, PhaseViewModel.delegatedProperties[2], zero);
                    }
                    else {
                        KProperty<Object>[] properties = PhaseViewModel.delegatedProperties;
                        modePreference.setValue(null, properties[2], 1);
                        SharedPreferenceApi<String> phasesPreference = new SharedPreferenceApi<>("137_" + vm.keySuffix, "[1,2,3,4,5]");
                        // Phases 1 and 2 are always kept; 3, 4 and 5 are dropped only when their
                        // LiveData holds FALSE, so a null value keeps the phase. Example: three
                        // off, four null, five on gives ["1","2","4","5"].
                        ArrayList<String> defaultList = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5"));
                        java.lang.Boolean unchecked = java.lang.Boolean.FALSE;
                        if (unchecked.equals(vm.phaseThreeCheck.getValue())) {
                            defaultList.remove("3");
                        }
                        if (unchecked.equals(vm.phaseFourCheck.getValue())) {
                            defaultList.remove("4");
                        }
                        if (unchecked.equals(vm.phaseFiveCheck.getValue())) {
                            defaultList.remove("5");
                        }
                        // The remaining list is stored as its Gson JSON text under the second
                        // preference.
                        String json = vm.getGson().toJson(defaultList);
                        phasesPreference.setValue(null, properties[3], json);
                    }
                    // The dialog closes in both branches, after the preference writes.
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickHandler clickHandler = mClick;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    // Closes without saving, so any toggles made remain only in the view model's
                    // LiveData.
                    clickHandler.getDialog().dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.cardModeCheck
        flag 1 (0x2L): vm.phaseFiveCheck
        flag 2 (0x4L): vm.phaseFourCheck
        flag 3 (0x8L): vm.memoAlertCheck
        flag 4 (0x10L): vm.phaseThreeCheck
        flag 5 (0x20L): vm.changeEnabled
        flag 6 (0x40L): vm
        flag 7 (0x80L): click
        flag 8 (0x100L): null
        flag 9 (0x200L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.value)
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.value)
    flag mapping end*/
}
