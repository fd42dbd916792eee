/*
 * Abstract binding for the native book index layout. It exposes a RecyclerView and an empty-state
 * TextView as public final fields and declares no variables. The constructor hands the root to
 * ViewDataBinding and then stores the two views. The inflate and bind overloads all resolve to the
 * fragment_native_book_index layout id, using the default component unless one is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentNativeBookIndexBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view the subclass found in the inflated layout.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;

    /**
     * Holds the empty-state text view; nothing in this class changes its visibility.
     */
    @NonNull
    public final TextView tvEmpty;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
     * from it.
     */
    public FragmentNativeBookIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycleView
        , TextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentNativeBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNativeBookIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNativeBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent with attachToRoot false: no parent layout params are applied.
        return (FragmentNativeBookIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_native_book_index, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentNativeBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is also added to root.
        return (FragmentNativeBookIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_native_book_index, root, attachToRoot, bindingComponent);
    }
    public static FragmentNativeBookIndexBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNativeBookIndexBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by the fragment_native_book_index layout id.
        return (FragmentNativeBookIndexBinding)bind(bindingComponent, view, R.layout.fragment_native_book_index);
    }
}
