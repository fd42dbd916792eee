/*
 * Gives a typed handle to the single FragmentContainerView of the pad list layout, which is also
 * the layout's root. Static inflate overloads create the layout from fragment_home_pad_list, and
 * bind overloads wrap an existing view. Each overload without a component fetches the default one
 * and delegates to the variant that takes it. A concrete subclass passes the container view in
 * through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomePadListBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView navFragmentPadList;

    /**
     * The container is the only view kept. The local field count goes up to the base class.
     */
    public FragmentHomePadListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView navFragmentPadList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navFragmentPadList = navFragmentPadList;
    }

    @NonNull
    public static FragmentHomePadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component fills the fourth argument. attachToRoot decides whether the view
        // joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomePadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomePadListBinding>inflateInternal(inflater, R.layout.fragment_home_pad_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomePadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomePadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_home_pad_list without a parent and without attaching it.
        return ViewDataBinding.<FragmentHomePadListBinding>inflateInternal(inflater, R.layout.fragment_home_pad_list, null, false, component);
    }

    public static FragmentHomePadListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomePadListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which concrete binding to build, and that backs the
        // cast.
        return (FragmentHomePadListBinding)bind(component, view, R.layout.fragment_home_pad_list);
    }
}
