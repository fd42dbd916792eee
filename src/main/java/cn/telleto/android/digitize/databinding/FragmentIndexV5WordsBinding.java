/*
 * Declares the typed view fields and three bindable variables (content adapter, sidebar adapter
 * and view model) for the words index layout, along with its inflate and bind entry points.
 * Subclasses implement the setters, and the getters only read the protected fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel;

public abstract class FragmentIndexV5WordsBinding extends ViewDataBinding {
    /**
     * These fields are changed only through the abstract setters, so the subclass can mark them
     * dirty and schedule a rebind.
     */
    @Bindable
    protected RecyclerView.Adapter mContentAdapter;
    @Bindable
    protected RecyclerView.Adapter mSidebarAdapter;
    @Bindable
    protected WordIndexV5ViewModel mVm;
    /**
     * The two stub proxies stand in for the guide image and loading layouts until those are
     * inflated.
     */
    @NonNull
    public final ViewStubProxy guideImageStub;
    @NonNull
    public final LinearLayout llIndexTableHeader;
    @NonNull
    public final ViewStubProxy loadingViewStub;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RecyclerView sidebarRecycleView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the view fields
     * are assigned once and never change.
     */
    public FragmentIndexV5WordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewStubProxy guideImageStub, LinearLayout llIndexTableHeader, ViewStubProxy loadingViewStub,
        RecyclerView recycleView, RecyclerView sidebarRecycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImageStub = guideImageStub;
        this.llIndexTableHeader = llIndexTableHeader;
        this.loadingViewStub = loadingViewStub;
        this.recycleView = recycleView;
        this.sidebarRecycleView = sidebarRecycleView;
    }

    /**
     * Implementations store the adapter and request a rebind; null is accepted.
     */
    public abstract void setContentAdapter(@Nullable RecyclerView.Adapter contentAdapter);

    @Nullable
    public RecyclerView.Adapter getContentAdapter() {
        return mContentAdapter;
    }

    public abstract void setSidebarAdapter(@Nullable RecyclerView.Adapter sidebarAdapter);

    @Nullable
    public RecyclerView.Adapter getSidebarAdapter() {
        return mSidebarAdapter;
    }

    public abstract void setVm(@Nullable WordIndexV5ViewModel vm);

    @Nullable
    public WordIndexV5ViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default DataBindingComponent and follows the same path as the deprecated overload
     * that takes a component.
     */
    @NonNull
    public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so no layout params from a container are
        // applied to the root.
        return ViewDataBinding.<FragmentIndexV5WordsBinding>inflateInternal(inflater, R.layout.fragment_index_v5_words, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentIndexV5WordsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIndexV5WordsBinding>inflateInternal(inflater, R.layout.fragment_index_v5_words, root, attachToRoot, component);
    }

    /**
     * Binds a view that has already been inflated; it must come from fragment_index_v5_words,
     * because the layout id is checked against it.
     */
    public static FragmentIndexV5WordsBinding bind(@NonNull View ContentView) {
        return bind(ContentView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIndexV5WordsBinding bind(@NonNull View ContentView, @Nullable Object component) {
        return (FragmentIndexV5WordsBinding)bind(component, ContentView, R.layout.fragment_index_v5_words);
    }
}
