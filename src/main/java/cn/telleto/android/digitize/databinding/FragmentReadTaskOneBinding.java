/*
 * Declares the binding for the fragment_read_task_one layout, holding its ten views with ids as
 * public final fields and two bindable variables: a ReadTaskOneViewModel and a
 * ReadTrainTaskOneFragment click proxy. A concrete subclass supplies their setters. The static
 * inflate and bind methods load or attach that layout through ViewDataBinding and DataBindingUtil,
 * which pick the class by layout id, and return the result as this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentReadTaskOneBinding extends ViewDataBinding {

    // Variables
    @Bindable
    protected cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel mVm;
    @Bindable
    protected cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy mClick;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; each view argument
     * goes unchanged into its public field, with ivQuestionImg_1 stored as ivQuestionImg1.
     */
    public FragmentReadTaskOneBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton btnTaskNo
        , com.google.android.material.button.MaterialButton btnTaskYes
        , android.widget.ImageView ivQuestionImg_1
        , android.widget.LinearLayout llImageContent
        , android.widget.LinearLayout llTaskAnswerContent
        , android.widget.LinearLayout llTaskTitle
        , android.widget.TextView tvDismiss
        , android.widget.TextView tvTaskNumber
        , android.widget.TextView tvTaskQuestion
        , android.widget.TextView tvTaskTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnTaskNo = btnTaskNo;
        this.btnTaskYes = btnTaskYes;
        this.ivQuestionImg1 = ivQuestionImg_1;
        this.llImageContent = llImageContent;
        this.llTaskAnswerContent = llTaskAnswerContent;
        this.llTaskTitle = llTaskTitle;
        this.tvDismiss = tvDismiss;
        this.tvTaskNumber = tvTaskNumber;
        this.tvTaskQuestion = tvTaskQuestion;
        this.tvTaskTitle = tvTaskTitle;
    }

    //getters and abstract setters
    public abstract void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel Vm);
    /**
     * getVm and getClick return whatever the last setter stored, or null before any call.
     */
    @Nullable
    public cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel getVm() {
        return mVm;
    }
    public abstract void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy Click);
    @Nullable
    public cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy getClick() {
        return mClick;
    }

    // static binding methods
    @NonNull
    public static FragmentReadTaskOneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component with no parent, so the layout is inflated detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadTaskOneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the inflated root without a parent.
        return androidx.databinding.ViewDataBinding.<FragmentReadTaskOneBinding>inflateInternal(inflater, R.layout.fragment_read_task_one, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentReadTaskOneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadTaskOneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentReadTaskOneBinding>inflateInternal(inflater, R.layout.fragment_read_task_one, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_read_task_one, using the default component.
     */
    public static FragmentReadTaskOneBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReadTaskOneBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding by the fragment_read_task_one layout id and casts it to this type.
        return (FragmentReadTaskOneBinding)bind(bindingComponent, view, R.layout.fragment_read_task_one);
    }

    /**
     * Views from the layout with ids, exposed for direct access; each is set once in the
     * constructor.
     */
    public final com.google.android.material.button.MaterialButton btnTaskNo;
    public final com.google.android.material.button.MaterialButton btnTaskYes;
    public final android.widget.ImageView ivQuestionImg1;
    public final android.widget.LinearLayout llImageContent;
    public final android.widget.LinearLayout llTaskAnswerContent;
    public final android.widget.LinearLayout llTaskTitle;
    public final android.widget.TextView tvDismiss;
    public final android.widget.TextView tvTaskNumber;
    public final android.widget.TextView tvTaskQuestion;
    public final android.widget.TextView tvTaskTitle;
}
