/*
 * Declares the binding for the exam settings dialog. It holds final references to a language chip
 * group and its two chips, six switches and a finish text, plus the bindable settings object.
 * Every inflate and bind helper ends in a ViewDataBinding call on
 * R.layout.layout_exam_setting_dialog and casts the result, so the helpers rely on that layout
 * being a data-binding layout mapped to this type. A subclass supplies setInfo, and getInfo
 * returns whatever that setter stored in mInfo.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;

public abstract class LayoutExamSettingDialogBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setter and write-back listeners can use it directly; it is
     * null until setInfo is called.
     */
    @Bindable
    protected ExamSettingInfo mInfo;
    @NonNull
    public final com.google.android.material.chip.ChipGroup cgExamSettingLanguage;
    @NonNull
    public final com.google.android.material.chip.Chip chipExamLangCn;
    @NonNull
    public final com.google.android.material.chip.Chip chipExamLangEn;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamAutosound;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamNight;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamRetry;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamSkip;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamWrongdetail;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchExamWrongset;
    @NonNull
    public final TextView tvExamSettingFinish;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views are
     * stored exactly as given, in the order the subclass pulls them from its bindings array.
     */
    public LayoutExamSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.chip.ChipGroup cgExamSettingLanguage,
            com.google.android.material.chip.Chip chipExamLangCn, com.google.android.material.chip.Chip chipExamLangEn,
            androidx.appcompat.widget.SwitchCompat switchExamAutosound, androidx.appcompat.widget.SwitchCompat switchExamNight,
            androidx.appcompat.widget.SwitchCompat switchExamRetry, androidx.appcompat.widget.SwitchCompat switchExamSkip,
            androidx.appcompat.widget.SwitchCompat switchExamWrongdetail, androidx.appcompat.widget.SwitchCompat switchExamWrongset,
            TextView tvExamSettingFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cgExamSettingLanguage = cgExamSettingLanguage;
        this.chipExamLangCn = chipExamLangCn;
        this.chipExamLangEn = chipExamLangEn;
        this.switchExamAutosound = switchExamAutosound;
        this.switchExamNight = switchExamNight;
        this.switchExamRetry = switchExamRetry;
        this.switchExamSkip = switchExamSkip;
        this.switchExamWrongdetail = switchExamWrongdetail;
        this.switchExamWrongset = switchExamWrongset;
        this.tvExamSettingFinish = tvExamSettingFinish;
    }

    /**
     * The implementation stores the value in mInfo, marks it dirty and schedules a rebind.
     */
    public abstract void setInfo(@Nullable ExamSettingInfo info);

    @Nullable
    public ExamSettingInfo getInfo() {
        return mInfo;
    }

    /**
     * Uses the default binding component registered through DataBindingUtil, which may be null.
     */
    @NonNull
    public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root view is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout, because the result is cast to this binding type.
     */
    public static LayoutExamSettingDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variants take the component as a plain Object and pass it unchanged to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutExamSettingDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exam_setting_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (LayoutExamSettingDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exam_setting_dialog, null, false, component);
    }

    @Deprecated
    public static LayoutExamSettingDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up or creates the binding for an existing view, passing the layout id so the
        // matching binding class is chosen.
        return (LayoutExamSettingDialogBinding)bind(component, view, R.layout.layout_exam_setting_dialog);
    }
}
