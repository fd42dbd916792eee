/*
 * Abstract binding for the native book layout. It holds two included sub-bindings (book detail
 * header and book position) and a ViewPager2, all as public final fields. It declares no
 * variables. The constructor passes the root to ViewDataBinding and stores what the subclass
 * supplies. The inflate and bind overloads all resolve to the fragment_native_book layout id with
 * the default component unless one is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;

public abstract class FragmentNativeBookBinding extends ViewDataBinding {

    /**
     * The include fields are binding objects, not views; their own views are reached through them.
     */
    @NonNull
    public final LayoutBookDetailHeaderBdBinding includeBookHeader;

    @NonNull
    public final LayoutNativeBookPositionBdBinding includeBookPosition;

    /**
     * Supplied by the subclass from the slot mapped to view_pager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount goes to ViewDataBinding; the subclass passes 2, one per include.
     */
    public FragmentNativeBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutBookDetailHeaderBdBinding includeBookHeader
        , LayoutNativeBookPositionBdBinding includeBookPosition
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeBookHeader = includeBookHeader;
        this.includeBookPosition = includeBookPosition;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNativeBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, returning a detached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: no parent layout params are applied.
        return (FragmentNativeBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_native_book, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentNativeBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the layout is also added to root.
        return (FragmentNativeBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_native_book, root, attachToRoot, bindingComponent);
    }
    public static FragmentNativeBookBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNativeBookBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding by the fragment_native_book layout id.
        return (FragmentNativeBookBinding)bind(bindingComponent, view, R.layout.fragment_native_book);
    }
}
