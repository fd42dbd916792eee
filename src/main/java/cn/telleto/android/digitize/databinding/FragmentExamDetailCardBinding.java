/*
 * Typed binding for fragment_exam_detail_card that exposes its three id'd views and two binding
 * variables: a click proxy from the exam detail card fragment and the exam question view model. A
 * concrete subclass implements both setters and keeps the values in the protected bindable fields
 * that the getters return. The inflate and bind overloads delegate in the same way as the other
 * bindings, using DataBindingUtil's default component unless the caller passes one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment;
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel;

public abstract class FragmentExamDetailCardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flExamSelectionWeb;

    @NonNull
    public final ImageView ivDetailCardCollection;

    @NonNull
    public final TextView tvExamSelectionMasterish;

    /**
     * Null until setClick is called; it is marked bindable so the layout can observe it and read
     * it for click handling.
     */
    @Bindable
    protected ExamTestDetailCardFragment.ClickProxy mClick;

    @Bindable
    protected ExamQuestionViewModel mVm;

    public FragmentExamDetailCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flExamSelectionWeb, ImageView ivDetailCardCollection,
            TextView tvExamSelectionMasterish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flExamSelectionWeb = flExamSelectionWeb;
        this.ivDetailCardCollection = ivDetailCardCollection;
        this.tvExamSelectionMasterish = tvExamSelectionMasterish;
    }

    /**
     * Implemented by the concrete subclass; getClick returns whatever that implementation keeps in
     * mClick.
     */
    public abstract void setClick(@Nullable ExamTestDetailCardFragment.ClickProxy click);

    @Nullable
    public ExamTestDetailCardFragment.ClickProxy getClick() {
        return mClick;
    }

    /**
     * Also implemented by the subclass; layout expressions that read the view model depend on what
     * it stores in mVm.
     */
    public abstract void setVm(@Nullable ExamQuestionViewModel vm);

    @Nullable
    public ExamQuestionViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout and returns the binding for its root; the caller then sets both
        // variables.
        return ViewDataBinding.<FragmentExamDetailCardBinding>inflateInternal(inflater, R.layout.fragment_exam_detail_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamDetailCardBinding>inflateInternal(inflater, R.layout.fragment_exam_detail_card, null, false, component);
    }

    public static FragmentExamDetailCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamDetailCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_exam_detail_card, because the cast assumes the
        // binding found belongs to that layout.
        return (FragmentExamDetailCardBinding)bind(component, view, R.layout.fragment_exam_detail_card);
    }
}
