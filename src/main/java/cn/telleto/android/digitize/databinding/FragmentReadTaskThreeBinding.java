/*
 * Typed binding for the fragment_read_task_three layout. It holds five views taken from the layout
 * and the adapter, view model and click proxy last given to it. Static inflate and bind methods
 * create instances through ViewDataBinding with that layout id, and the short forms use the
 * default component. The setters are abstract; the getters only return the protected fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;

public abstract class FragmentReadTaskThreeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQuestionImg1;
    @NonNull
    public final RecyclerView rvTaskAnswer;
    @NonNull
    public final TextView tvTaskNumber;
    @NonNull
    public final TextView tvTaskTip;
    @NonNull
    public final TextView tvTaskTitle;
    /**
     * These fields are written by the subclass setters, so each getter returns the last value set,
     * or null before any call.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected ReadTaskOneViewModel mVm;
    @Bindable
    protected ReadTrainTaskThreeFragment.ClickProxy mClick;
    /**
     * _localFieldCount goes to the base class as the number of observable slots a subclass may
     * register; the views come from the subclass's mapped array.
     */
    public FragmentReadTaskThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivQuestionImg1, RecyclerView rvTaskAnswer, TextView tvTaskNumber, TextView tvTaskTip,
        TextView tvTaskTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQuestionImg1 = ivQuestionImg1;
        this.rvTaskAnswer = rvTaskAnswer;
        this.tvTaskNumber = tvTaskNumber;
        this.tvTaskTip = tvTaskTip;
        this.tvTaskTitle = tvTaskTitle;
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public abstract void setVm(@Nullable ReadTaskOneViewModel vm);
    @Nullable
    public ReadTaskOneViewModel getVm() {
        return mVm;
    }
    public abstract void setClick(@Nullable ReadTrainTaskThreeFragment.ClickProxy click);
    @Nullable
    public ReadTrainTaskThreeFragment.ClickProxy getClick() {
        return mClick;
    }
    @NonNull
    public static FragmentReadTaskThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReadTaskThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentReadTaskThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentReadTaskThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReadTaskThreeBinding>inflateInternal(inflater, R.layout.fragment_read_task_three, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentReadTaskThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentReadTaskThreeBinding>inflateInternal(inflater, R.layout.fragment_read_task_three, null, false, component);
    }
    @Deprecated
    public static FragmentReadTaskThreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentReadTaskThreeBinding)bind(component, view, R.layout.fragment_read_task_three);
    }
}
