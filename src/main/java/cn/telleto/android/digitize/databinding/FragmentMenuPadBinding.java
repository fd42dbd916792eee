/*
 * Abstract binding for the menu pad layout that carries one bindable variable, a NavController.
 * Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with the
 * fragment_menu_pad layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The subclass implements setNav, storing the controller in
 * mNav, which getNav returns.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import cn.telleto.android.digitize.R;

public abstract class FragmentMenuPadBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can assign it in setNav; it is null until setNav is called.
     */
    @Bindable
    protected NavController mNav;

    public FragmentMenuPadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setNav(@Nullable NavController nav);

    @Nullable
    public NavController getNav() {
        return mNav;
    }

    @NonNull
    public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the layout gets no parent layout params.
        return (FragmentMenuPadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_pad, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root as well as returned.
        return (FragmentMenuPadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_pad, root, attachToRoot, bindingComponent);
    }
    public static FragmentMenuPadBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMenuPadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the lookup yields the binding for fragment_menu_pad.
        return (FragmentMenuPadBinding)bind(bindingComponent, view, R.layout.fragment_menu_pad);
    }
}
