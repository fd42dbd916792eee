/*
 * Declares bindings for the layout_book_plan_duration_item layout. It holds two view handles, an
 * EditText for user input and a TextView for the review time, and three bindable values: a
 * BookPlanSelectionInfo, a selected Boolean and a BookPlanEditViewModel. The setters are abstract,
 * and the getters return the protected fields, which stay null until assigned. The static inflate
 * and bind methods create the binding through the base class, using the default component unless
 * one is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.memorize.vm.BookPlanEditViewModel;
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo;

public abstract class LayoutBookPlanDurationItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText etUserInput;
    @NonNull
    public final TextView tvReviewTime;
    /**
     * The selection entry shown by this item; null until a setter assigns it.
     */
    @Bindable
    protected BookPlanSelectionInfo mData;
    @Bindable
    protected Boolean mSelected;
    /**
     * The view model the layout refers to; stored here so that getVm returns it.
     */
    @Bindable
    protected BookPlanEditViewModel mVm;

    /**
     * Both view references arrive already resolved and are kept final, so they cannot be swapped
     * after construction.
     */
    public LayoutBookPlanDurationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etUserInput, TextView tvReviewTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etUserInput = etUserInput;
        this.tvReviewTime = tvReviewTime;
    }
    public abstract void setData(@Nullable BookPlanSelectionInfo data);
    @Nullable
    public BookPlanSelectionInfo getData() {
        return mData;
    }

    public abstract void setSelected(@Nullable Boolean selected);
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    public abstract void setVm(@Nullable BookPlanEditViewModel vm);
    @Nullable
    public BookPlanEditViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and honours the parent and attach choice passed
        // in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return (LayoutBookPlanDurationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_plan_duration_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so the cast always targets this layout's binding type.
        return (LayoutBookPlanDurationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_plan_duration_item, root, attachToRoot, component);
    }
    public static LayoutBookPlanDurationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookPlanDurationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated from this layout, using the component passed in.
        return (LayoutBookPlanDurationItemBinding)bind(component, view, R.layout.layout_book_plan_duration_item);
    }
}
