/*
 * Holds direct references to the initial loading layout's views (a splash image, a loading
 * container and a loading text) with no bindable variables. It provides inflate and bind entry
 * points tied to fragment_init_loading.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentInitLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSplashImg;
    @NonNull
    public final LinearLayout startLoadingView;
    @NonNull
    public final TextView tvLoading;

    /**
     * The three view fields are final and are set once from views found in the inflated tree;
     * _localFieldCount goes straight to the base class.
     */
    public FragmentInitLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSplashImg, LinearLayout startLoadingView, TextView tvLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSplashImg = ivSplashImg;
        this.startLoadingView = startLoadingView;
        this.tvLoading = tvLoading;
    }

    /**
     * Delegates to the four-argument overload, passing the default DataBindingComponent.
     */
    @NonNull
    public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<FragmentInitLoadingBinding>inflateInternal(inflater, R.layout.fragment_init_loading, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInitLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInitLoadingBinding>inflateInternal(inflater, R.layout.fragment_init_loading, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view, which must be the root of a fragment_init_loading inflation.
     */
    public static FragmentInitLoadingBinding bind(@NonNull View ContentView) {
        return bind(ContentView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInitLoadingBinding bind(@NonNull View ContentView, @Nullable Object component) {
        return (FragmentInitLoadingBinding)bind(component, ContentView, R.layout.fragment_init_loading);
    }
}
