/*
 * Declares the view references and bindable variables for the fragment_exam_word_detail layout,
 * plus static methods that inflate or bind that layout. A concrete subclass finds the views,
 * passes them to the constructor, and supplies the three setters. Each getter returns the
 * protected field that its setter writes. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.inflateInternal or bind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel;

/**
 * Every view field is final and is assigned once in the constructor, so a binding keeps the same
 * views for its whole life.
 */
public abstract class FragmentExamWordDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout llReviewCardDetail;
    @NonNull
    public final RecyclerView rvWordPron;
    @NonNull
    public final View seplineCardDetail;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvExamDetail;
    @NonNull
    public final TextView tvPosWord;
    @NonNull
    public final TextView tvWordEndef;
    @NonNull
    public final TextView tvWordKey;
    @NonNull
    public final TextView tvWordPhrase;
    @NonNull
    public final TextView tvWordProp;
    @NonNull
    public final TextView tvWordSymbol;
    /**
     * Protected so that the subclass can read it when it pushes values to the views; it is written
     * only through setExampleAdapter.
     */
    @Bindable
    protected RecyclerView.Adapter mExampleAdapter;
    @Bindable
    protected RecyclerView.Adapter mPronAdapter;
    @Bindable
    protected ExamQuestionViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the view arguments arrive in the order the subclass pulls them from its bindings array.
     */
    public FragmentExamWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout2, LinearLayout llReviewCardDetail, RecyclerView rvWordPron, View seplineCardDetail, TextView textView2, TextView tvExamDetail, TextView tvPosWord, TextView tvWordEndef, TextView tvWordKey, TextView tvWordPhrase, TextView tvWordProp, TextView tvWordSymbol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout2 = linearLayout2;
        this.llReviewCardDetail = llReviewCardDetail;
        this.rvWordPron = rvWordPron;
        this.seplineCardDetail = seplineCardDetail;
        this.textView2 = textView2;
        this.tvExamDetail = tvExamDetail;
        this.tvPosWord = tvPosWord;
        this.tvWordEndef = tvWordEndef;
        this.tvWordKey = tvWordKey;
        this.tvWordPhrase = tvWordPhrase;
        this.tvWordProp = tvWordProp;
        this.tvWordSymbol = tvWordSymbol;
    }

    /**
     * Abstract so that the subclass can both store the value and mark the views that depend on it
     * for rebinding.
     */
    public abstract void setExampleAdapter(@Nullable RecyclerView.Adapter ExampleAdapter);

    @Nullable
    public RecyclerView.Adapter getExampleAdapter() {
        return mExampleAdapter;
    }

    public abstract void setPronAdapter(@Nullable RecyclerView.Adapter PronAdapter);

    @Nullable
    public RecyclerView.Adapter getPronAdapter() {
        return mPronAdapter;
    }

    public abstract void setVm(@Nullable ExamQuestionViewModel Vm);

    @Nullable
    public ExamQuestionViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static FragmentExamWordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed here, so every inflate path builds this binding type from the same
     * layout resource.
     */
    @Deprecated
    @NonNull
    public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent and no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, null, false, component);
    }

    @Deprecated
    public static FragmentExamWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning a binding that was made for this same layout id.
        return (FragmentExamWordDetailBinding)bind(component, view, R.layout.fragment_exam_word_detail);
    }
}
