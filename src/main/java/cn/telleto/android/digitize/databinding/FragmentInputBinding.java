/*
 * Abstract binding type for the fragment_input layout. It holds final references to an included
 * keyboard binding, a ViewStub proxy, a FrameLayout container and the root LinearLayout. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_input, and every bind overload
 * ends in ViewDataBinding.bind with the same layout id. The shorter overloads fill in
 * DataBindingUtil's default component. FragmentInputBindingImpl supplies the views through the
 * constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentInputBinding extends ViewDataBinding {

    /**
     * Nested binding of the included keyboard layout; the subclass forwards rebinds and the
     * lifecycle owner to it.
     */
    @NonNull
    public final LayoutSearchKeyboardBdBinding inputSearchKeyboard;

    /**
     * A proxy rather than the view itself, because the stub's layout exists only after the stub is
     * inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy inputViewStub;

    @NonNull
    public final FrameLayout keyboardContainer;

    @NonNull
    public final LinearLayout viewgroupRoot;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 1, for the included
     * keyboard.
     */
    public FragmentInputBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutSearchKeyboardBdBinding inputSearchKeyboard,
        androidx.databinding.ViewStubProxy inputViewStub, FrameLayout keyboardContainer, LinearLayout viewgroupRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputSearchKeyboard = inputSearchKeyboard;
        this.inputViewStub = inputViewStub;
        this.keyboardContainer = keyboardContainer;
        this.viewgroupRoot = viewgroupRoot;
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, so the result has no parent and is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentInputBinding>inflateInternal(inflater, R.layout.fragment_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the returned view is not attached, and LayoutInflater has no parent
        // to take layout params from.
        return androidx.databinding.ViewDataBinding.<FragmentInputBinding>inflateInternal(inflater, R.layout.fragment_input, null, false, component);
    }

    public static FragmentInputBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which class to build for the view, and the result
        // is cast to this type.
        return (FragmentInputBinding)bind(component, view, R.layout.fragment_input);
    }
}
