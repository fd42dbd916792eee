/*
 * Declares the binding for the share dialog layout: a close Button and the binding of an included
 * share-channel layout, both fixed at construction. The static inflate and bind overloads all end
 * in inflateInternal or bind with R.layout.layout_dialog_share. The shorter overloads supply
 * DataBindingUtil's default component, and the deprecated ones take the component explicitly.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutDialogShareBinding extends ViewDataBinding {
    @NonNull
    public final Button fabClose;
    @NonNull
    public final LayoutShareChanelBdBinding includeShareChanels;
    /**
     * Subclasses resolve the two views from the inflated tree and pass them in. The fields are
     * final, so they stay fixed for the life of the binding.
     */
    public LayoutDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button fabClose, LayoutShareChanelBdBinding includeShareChanels
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabClose = fabClose;
        this.includeShareChanels = includeShareChanels;
    }

    @NonNull
    public static LayoutDialogShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent by passing null as root and false for attachToRoot, so the new
        // view is not added anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutDialogShareBinding)inflateInternal(inflater, R.layout.layout_dialog_share, null, false, component);
    }

    @NonNull
    public static LayoutDialogShareBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogShareBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutDialogShareBinding)inflateInternal(inflater, R.layout.layout_dialog_share, root, attachToRoot, component);
    }

    public static LayoutDialogShareBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view. The result is
        // then cast to this type.
        return (LayoutDialogShareBinding)bind(component, view, R.layout.layout_dialog_share);
    }
}
