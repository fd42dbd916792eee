/*
 * Abstract binding for a thin book unit item layout. It holds the layout's unit-name and
 * unit-title TextViews plus two bindable values, a StudyBookEntity and a Boolean selection flag.
 * Subclasses implement the two setters, and the getters return the stored values unchanged. The
 * static inflate and bind methods create or attach the binding for
 * R.layout.layout_book_unit_thin_item; the short overloads pass DataBindingUtil's default
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutBookUnitThinItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvUnitName;
    @NonNull
    public final TextView tvUnitTitle;

    @Bindable
    protected StudyBookEntity mData;
    /**
     * A boxed Boolean, so an unset selection stays null rather than false.
     */
    @Bindable
    protected Boolean mSelect;

    /**
     * The views are stored once here and never replaced, which is why they can be public final
     * fields.
     */
    public LayoutBookUnitThinItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvUnitName, TextView tvUnitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUnitName = tvUnitName;
        this.tvUnitTitle = tvUnitTitle;
    }

    public abstract void setData(@Nullable StudyBookEntity data);
    public abstract void setSelect(@Nullable Boolean select);

    @Nullable
    public StudyBookEntity getData() {
        return mData;
    }

    @Nullable
    public Boolean getSelect() {
        return mSelect;
    }

    @NonNull
    public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBookUnitThinItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_thin_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with the default component, which inflates without
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent the inflated root is not attached, so the caller must add it to a
        // container.
        return ViewDataBinding.<LayoutBookUnitThinItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_thin_item, null, false, component);
    }
    public static LayoutBookUnitThinItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookUnitThinItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view was inflated from layout_book_unit_thin_item.
        return (LayoutBookUnitThinItemBinding)bind(component, view, R.layout.layout_book_unit_thin_item);
    }
}
