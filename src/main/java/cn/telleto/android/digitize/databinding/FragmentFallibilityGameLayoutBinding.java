/*
 * Holds the image view and the frame container of the fragment_fallibility_game_layout layout, and
 * offers static methods to inflate or bind that layout. It declares no bindable variables. The two
 * public final fields are set once by the constructor from views that the subclass finds. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which use the layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentFallibilityGameLayoutBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so these references cannot change after binding.
     */
    @NonNull
    public final ImageView gameImage;
    @NonNull
    public final FrameLayout webviewFl;

    /**
     * The subclass passes 0 for _localFieldCount because this layout observes nothing.
     */
    public FragmentFallibilityGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameImage, FrameLayout webviewFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameImage = gameImage;
        this.webviewFl = webviewFl;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static FragmentFallibilityGameLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFallibilityGameLayoutBinding>inflateInternal(inflater, R.layout.fragment_fallibility_game_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false, so the returned view has no parent.
        return ViewDataBinding.<FragmentFallibilityGameLayoutBinding>inflateInternal(inflater, R.layout.fragment_fallibility_game_layout, null, false, component);
    }

    @Deprecated
    public static FragmentFallibilityGameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning a binding made for this layout id.
        return (FragmentFallibilityGameLayoutBinding)bind(component, view, R.layout.fragment_fallibility_game_layout);
    }
}
