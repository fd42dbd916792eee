/*
 * Gives typed access to the three identified views of layout_dialog_bianxi_show and the static
 * entry points that create a binding for it. Each bind and inflate overload without a component
 * adds DataBindingUtil.getDefaultComponent() and delegates to its component-taking twin. Those
 * twins hand R.layout.layout_dialog_bianxi_show to ViewDataBinding.bind or inflateInternal, which
 * return the concrete binding for that layout id. That subclass locates the views and fills the
 * fields through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutDialogBianxiShowBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvBianxiContent;
    @NonNull
    public final FloatingActionButton fabClose;
    @NonNull
    public final FrameLayout webviewContent;

    /**
     * The three view fields are final and assigned only here, so a binding keeps the views it was
     * built with for its whole life. Callers must pass views already cast to these types. _root
     * and _localFieldCount go straight to ViewDataBinding.
     */
    public LayoutDialogBianxiShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvBianxiContent, FloatingActionButton fabClose, FrameLayout webviewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBianxiContent = cvBianxiContent;
        this.fabClose = fabClose;
        this.webviewContent = webviewContent;
    }

    public static LayoutDialogBianxiShowBinding bind(@NonNull View view) {
        // Use when the view tree already exists. The default component is whatever was registered
        // with DataBindingUtil, possibly null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBianxiShowBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding.bind pick the binding class for this layout. The cast
        // narrows its general return type to this class.
        return (LayoutDialogBianxiShowBinding)bind(component, view, R.layout.layout_dialog_bianxi_show);
    }

    @NonNull
    public static LayoutDialogBianxiShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not attached anywhere.
        // The caller must add getRoot() to a container or dialog itself.
        return ViewDataBinding.<LayoutDialogBianxiShowBinding>inflateInternal(inflater, R.layout.layout_dialog_bianxi_show, null, false, component);
    }

    @NonNull
    public static LayoutDialogBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component so the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBianxiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root.
        // Otherwise root only supplies layout parameters.
        return ViewDataBinding.<LayoutDialogBianxiShowBinding>inflateInternal(inflater, R.layout.layout_dialog_bianxi_show, root, attachToRoot, component);
    }
}
