/*
 * Exposes the single memoKeyView text view of the item_web_broswer_head layout, and offers static
 * ways to inflate that layout or attach to a view that is already inflated. The non-deprecated
 * overloads fetch DataBindingUtil.getDefaultComponent and delegate to the deprecated ones. Those
 * pass the layout id to inflateInternal or bind and cast the result to this type.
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

public abstract class ItemWebBroswerHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView memoKeyView;

    public ItemWebBroswerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView memoKeyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.memoKeyView = memoKeyView;
    }

    @NonNull
    public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root at once; false leaves root only as a
        // source of layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemWebBroswerHeadBinding) inflateInternal(inflater, R.layout.item_web_broswer_head, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemWebBroswerHeadBinding) inflateInternal(inflater, R.layout.item_web_broswer_head, root, attachToRoot, bindingComponent);
    }
    public static ItemWebBroswerHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWebBroswerHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind is given this layout id and its result is cast to this type, so view should be the
        // root of item_web_broswer_head.
        return (ItemWebBroswerHeadBinding)bind(bindingComponent, view, R.layout.item_web_broswer_head);
    }
}
