/*
 * Declares the typed view and variable holder for the word detail layout: a tab strip, a view
 * pager and two text actions, plus three bindable variables (a click proxy, a
 * WordDetailV5ViewModel and a FragmentStateAdapter). A concrete subclass implements the abstract
 * setters; each stores the value, marks it dirty and schedules a rebind, while the getters return
 * the stored field. The static inflate and bind methods all end in the library's inflateInternal
 * or bind with R.layout.fragment_word_detail_v5, using the default component unless one is passed.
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

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentWordDetailV5Binding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabDetailTop;
    @NonNull
    public final TextView tvActivate;
    @NonNull
    public final TextView tvReload;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpDetailPager;
    /**
     * Written only by the subclass setters; read back by getClick and by the click handlers when a
     * tap happens.
     */
    @Bindable
    protected cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy mClick;
    @Bindable
    protected cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel mVm;
    @Bindable
    protected androidx.viewpager2.adapter.FragmentStateAdapter mAdapter;

    /**
     * The subclass resolves the four views from the mapped binding array and they are stored here
     * once; _localFieldCount sizes the observer slots for LiveData fields.
     */
    public FragmentWordDetailV5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabDetailTop
        , TextView tvActivate
        , TextView tvReload
        , androidx.viewpager2.widget.ViewPager2 vpDetailPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabDetailTop = tabDetailTop;
        this.tvActivate = tvActivate;
        this.tvReload = tvReload;
        this.vpDetailPager = vpDetailPager;
    }
    public abstract void setClick(@Nullable cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy Click);
    @Nullable
    public cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment.ClickProxy getClick() {
        return mClick;
    }
    public abstract void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel Vm);
    @Nullable
    public cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel getVm() {
        return mVm;
    }
    public abstract void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter);
    @Nullable
    public androidx.viewpager2.adapter.FragmentStateAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static FragmentWordDetailV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordDetailV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWordDetailV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentWordDetailV5Binding)inflateInternal(inflater, R.layout.fragment_word_detail_v5, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentWordDetailV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentWordDetailV5Binding)inflateInternal(inflater, R.layout.fragment_word_detail_v5, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FragmentWordDetailV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWordDetailV5Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentWordDetailV5Binding)bind(bindingComponent, view, R.layout.fragment_word_detail_v5);
    }
}
