/*
 * Declares the public view handles and two bindable values, a RecyclerView adapter and a header
 * string, for the layout_book_juyifansan_item layout. It also declares the static entry points
 * that create a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that is already
 * inflated. The setters are abstract, so the getters here only return whatever the protected
 * fields hold, which is null until something assigns them.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class LayoutBookJuyifansanItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final TextView headTitle;
    @NonNull
    public final RelativeLayout rlZuciMore;
    @NonNull
    public final RecyclerView rvZuciWords;
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected String mHeader;

    /**
     * The view references arrive already resolved from the caller, and _localFieldCount tells the
     * base class how many observable fields it must track.
     */
    public LayoutBookJuyifansanItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIv, TextView headTitle, RelativeLayout rlZuciMore, RecyclerView rvZuciWords
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIv = arrowIv;
        this.headTitle = headTitle;
        this.rlZuciMore = rlZuciMore;
        this.rvZuciWords = rvZuciWords;
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setHeader(@Nullable String header);
    @Nullable
    public String getHeader() {
        return mHeader;
    }

    @NonNull
    public static LayoutBookJuyifansanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default DataBindingComponent, which is whatever was registered
        // with DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBookJuyifansanItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached, and a parent's layout params are
        // not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookJuyifansanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutBookJuyifansanItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_juyifansan_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutBookJuyifansanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast to this type, so the layout id and this class must
        // stay paired.
        return (LayoutBookJuyifansanItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_juyifansan_item, root, attachToRoot, component);
    }
    public static LayoutBookJuyifansanItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookJuyifansanItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of this layout, because the base class builds the
        // binding from the view plus the layout id.
        return (LayoutBookJuyifansanItemBinding)bind(component, view, R.layout.layout_book_juyifansan_item);
    }
}
