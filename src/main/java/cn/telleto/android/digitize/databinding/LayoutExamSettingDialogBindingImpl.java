/*
 * Connects an ExamSettingInfo to the six switches of the settings dialog in both directions.
 * setInfo stores the object and sets bit 0x1, and executeBindings then copies six boolean settings
 * onto the switches. On the initial pass only (bit 0x2) it installs one listener per switch that
 * writes the switch's new checked state back into the same object. The chip group, chips and
 * finish text are found by id but receive no bindings. Write-backs from the switches mark nothing
 * dirty, so they do not cause a rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.telleto.android.digitize.R;

public class LayoutExamSettingDialogBindingImpl extends LayoutExamSettingDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id instead of by binding tag take slots 7 to 10 of the eleven-slot
        // array; slots 0 to 6 hold the root and the six switches, which are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_exam_setting_finish, 7);
        sViewsWithIds.put(R.id.cg_exam_setting_language, 8);
        sViewsWithIds.put(R.id.chip_exam_lang_cn, 9);
        sViewsWithIds.put(R.id.chip_exam_lang_en, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutExamSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 must cover the highest index used here, 10 for the second chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutExamSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping used by the casts: 1 autosound, 2 skip, 3 retry, 4 wrong detail, 5 wrong
        // set, 6 night, 7 finish text, 8 chip group, 9 and 10 the chips.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root and the six switches carried binding tags, so only those are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchExamAutosound.setTag(null);
        this.switchExamNight.setTag(null);
        this.switchExamRetry.setTag(null);
        this.switchExamSkip.setTag(null);
        this.switchExamWrongdetail.setTag(null);
        this.switchExamWrongset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3, so the settings are copied, and it alone triggers
                // listener installation; a pass without this bit never attaches the write-back
                // listeners.
                mDirtyFlags = 0x2L;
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
        // info
        if (38 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.ExamSettingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 only, so a later pass copies the new values but does not reinstall the
     * listeners.
     */
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.ExamSettingInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * The object's own property changes are not observed here; calling setInfo again is what
     * refreshes the switches.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a setInfo during the pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
        boolean infoAutoSound = false;
        boolean infoAutoWrongset = false;
        boolean infoAutoDetail = false;
        boolean infoAutoSkip = false;
        boolean infoRetry = false;
        boolean infoNightMode = false;

        // With info null every setting stays false, so all six switches show unchecked.
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.autoSound
                    infoAutoSound = info.getAutoSound();
                    // read info.autoWrongset
                    infoAutoWrongset = info.getAutoWrongset();
                    // read info.autoDetail
                    infoAutoDetail = info.getAutoDetail();
                    // read info.autoSkip
                    infoAutoSkip = info.getAutoSkip();
                    // read info.retry
                    infoRetry = info.getRetry();
                    // read info.nightMode
                    infoNightMode = info.getNightMode();
                }
        }
        // CompoundButtonBindingAdapter.setChecked only changes a switch whose state differs, which
        // stops a matching value from firing the write-back listener again.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamAutosound, infoAutoSound);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamNight, infoNightMode);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamRetry, infoRetry);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamSkip, infoAutoSkip);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongdetail, infoAutoDetail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongset, infoAutoWrongset);
        }
        // Passing null as the plain change listener leaves the inverse-binding callback as the
        // only listener the adapter attaches to each switch.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamAutosound, null, switchExamAutosoundandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamNight, null, switchExamNightandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamRetry, null, switchExamRetryandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamSkip, null, switchExamSkipandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongdetail, null, switchExamWrongdetailandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongset, null, switchExamWrongsetandroidCheckedAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener switchExamAutosoundandroidCheckedAttrChanged = new InverseBindingListener() {
        // Reads the switch state and writes it into the info held at that moment; with no info
        // set, the toggle stays on the switch but is stored nowhere.
        @Override
        public void onChange() {
            // write switchExamAutosound.isChecked() back to mInfo.autoSound
            boolean androidChecked = switchExamAutosound.isChecked();
            // The local copy shadows the field, so the null check and the write use one reference
            // even if setInfo replaces the field in between.
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setAutoSound(androidChecked);
            }
        }
    };
    private InverseBindingListener switchExamNightandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back path as above, targeting nightMode.
        @Override
        public void onChange() {
            // write switchExamNight.isChecked() back to mInfo.nightMode
            boolean androidChecked = switchExamNight.isChecked();
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setNightMode(androidChecked);
            }
        }
    };
    private InverseBindingListener switchExamRetryandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back path, targeting retry.
        @Override
        public void onChange() {
            // write switchExamRetry.isChecked() back to mInfo.retry
            boolean androidChecked = switchExamRetry.isChecked();
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setRetry(androidChecked);
            }
        }
    };
    private InverseBindingListener switchExamSkipandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back path, targeting autoSkip.
        @Override
        public void onChange() {
            // write switchExamSkip.isChecked() back to mInfo.autoSkip
            boolean androidChecked = switchExamSkip.isChecked();
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setAutoSkip(androidChecked);
            }
        }
    };
    private InverseBindingListener switchExamWrongdetailandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back path, targeting autoDetail.
        @Override
        public void onChange() {
            // write switchExamWrongdetail.isChecked() back to mInfo.autoDetail
            boolean androidChecked = switchExamWrongdetail.isChecked();
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setAutoDetail(androidChecked);
            }
        }
    };
    private InverseBindingListener switchExamWrongsetandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back path, targeting autoWrongset.
        @Override
        public void onChange() {
            // write switchExamWrongset.isChecked() back to mInfo.autoWrongset
            boolean androidChecked = switchExamWrongset.isChecked();
            cn.telleto.android.digitize.pojo.ExamSettingInfo mInfo = LayoutExamSettingDialogBindingImpl.this.mInfo;
            if (mInfo != null) {
                mInfo.setAutoWrongset(androidChecked);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
