/*
 * Gives typed access to the single RecyclerView in layout_dialog_bottom_list and the bind and
 * inflate factories for that layout. Overloads without a component supply DataBindingUtil's
 * default component and forward to the component-taking ones. Those pass
 * R.layout.layout_dialog_bottom_list to ViewDataBinding, which returns the binding class
 * registered for that layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class LayoutDialogBottomListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleView;

    /**
     * The recycleView field is final and set only here. An adapter or layout manager must be
     * attached to it by the caller after construction.
     */
    public LayoutDialogBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
    }

    public static LayoutDialogBottomListBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout. The default component may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBottomListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind selects the binding class from the layout id. The cast narrows it
        // to this type.
        return (LayoutDialogBottomListBinding)bind(component, view, R.layout.layout_dialog_bottom_list);
    }

    @NonNull
    public static LayoutDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root comes back unattached. The caller must add getRoot() to its dialog or
        // container.
        return ViewDataBinding.<LayoutDialogBottomListBinding>inflateInternal(inflater, R.layout.layout_dialog_bottom_list, null, false, component);
    }

    @NonNull
    public static LayoutDialogBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root.
        // Otherwise root only supplies layout parameters.
        return ViewDataBinding.<LayoutDialogBottomListBinding>inflateInternal(inflater, R.layout.layout_dialog_bottom_list, root, attachToRoot, component);
    }
}
