/*
 * Two-way binding between five switches and the boolean properties of an ExamSettingInfo.
 * executeBindings copies each getter into a switch's checked state whenever info changes. On a
 * full refresh it also attaches one InverseBindingListener per switch, which writes the user's
 * toggle back through the matching setter. The pairs are autosound to autoSound, night to
 * nightMode, retry to showSymbol, wrongdetail to showPos and wrongset to autoWrongset. The toggle
 * group, its two buttons and the finish text are only located here and get no values.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;

public class LayoutCardSettingDialogBindingImpl extends LayoutCardSettingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions, so they take indices 6 to 9 after the root
        // and the five bound switches.
        sViewsWithIds.put(R.id.tv_exam_setting_finish, 6);
        sViewsWithIds.put(R.id.btn_group_mode, 7);
        sViewsWithIds.put(R.id.btn_mode_word, 8);
        sViewsWithIds.put(R.id.btn_mode_def, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener switchExamAutosoundandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.getAutoSound()
            //         is info.setAutoSound((boolean) callbackArg_0)
            boolean callbackArg_0 = switchExamAutosound.isChecked();
            // info
            ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            // With no info set, the toggle is dropped: the switch shows the new state, but nothing
            // records it.
            if (infoJavaLangObjectNull) {




                info.setAutoSound(callbackArg_0);
            }
        }
    };
    private InverseBindingListener switchExamNightandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.getNightMode()
            //         is info.setNightMode((boolean) callbackArg_0)
            boolean callbackArg_0 = switchExamNight.isChecked();
            // info
            ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setNightMode(callbackArg_0);
            }
        }
    };
    private InverseBindingListener switchExamRetryandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.getShowSymbol()
            //         is info.setShowSymbol((boolean) callbackArg_0)
            boolean callbackArg_0 = switchExamRetry.isChecked();
            // info
            ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setShowSymbol(callbackArg_0);
            }
        }
    };
    private InverseBindingListener switchExamWrongdetailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.getShowPos()
            //         is info.setShowPos((boolean) callbackArg_0)
            boolean callbackArg_0 = switchExamWrongdetail.isChecked();
            // info
            ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setShowPos(callbackArg_0);
            }
        }
    };
    private InverseBindingListener switchExamWrongsetandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.getAutoWrongset()
            //         is info.setAutoWrongset((boolean) callbackArg_0)
            boolean callbackArg_0 = switchExamWrongset.isChecked();
            // info
            ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setAutoWrongset(callbackArg_0);
            }
        }
    };

    public LayoutCardSettingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 5 are the switches and 6 to 9 are the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCardSettingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the layout, not the parameter order: for example, bindings[5] is the
        // night switch and bindings[1] is the autosound switch.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchExamAutosound.setTag(null);
        this.switchExamNight.setTag(null);
        this.switchExamRetry.setTag(null);
        this.switchExamWrongdetail.setTag(null);
        this.switchExamWrongset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; masks 0x3 and 0x2 below both include it, so the
                // first pass sets the switches and attaches the listeners.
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
        // 38 is the id that routes to setInfo; any other id returns false.
        if (38 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.ExamSettingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.ExamSettingInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Sets 0x1, so the next pass re-reads every getter and resets all five switches but
            // does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setInfo during this pass schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;

        boolean infoGetAutoWrongset = false;
        boolean infoGetShowPos = false;
        boolean infoGetNightMode = false;
        boolean infoGetShowSymbol = false;
        boolean infoGetAutoSound = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves every read at false, so all five switches show unchecked.
                if (info != null) {
                    // read info.getAutoWrongset()
                    infoGetAutoWrongset = info.getAutoWrongset();
                    // read info.getShowPos()
                    infoGetShowPos = info.getShowPos();
                    // read info.getNightMode()
                    infoGetNightMode = info.getNightMode();
                    // read info.getShowSymbol()
                    infoGetShowSymbol = info.getShowSymbol();
                    // read info.getAutoSound()
                    infoGetAutoSound = info.getAutoSound();
                }
        }
        // On the first pass the switches are set before any listener is attached, so these calls
        // do not write back into info.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamAutosound, infoGetAutoSound);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamNight, infoGetNightMode);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamRetry, infoGetShowSymbol);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongdetail, infoGetShowPos);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongset, infoGetAutoWrongset);
        }
        // Listeners are attached only on a full refresh; on later setInfo passes, a switch whose
        // state changes calls its listener, which writes the value just read back into the same
        // info.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamAutosound, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchExamAutosoundandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamNight, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchExamNightandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamRetry, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchExamRetryandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongdetail, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchExamWrongdetailandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongset, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchExamWrongsetandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
