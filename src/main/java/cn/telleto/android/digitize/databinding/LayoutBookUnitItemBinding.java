/*
 * Abstract binding for a book unit item layout. It holds the layout's three TextViews and a
 * bindable StudyBookEntity. Its static factories inflate or bind the layout and return the binding
 * instance typed as this class.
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

public abstract class LayoutBookUnitItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvUnitCount;
    @NonNull
    public final TextView tvUnitName;
    @NonNull
    public final TextView tvUnitTitle;

    /**
     * Bindable so the subclass's setData can announce changes through notifyPropertyChanged;
     * getData returns whatever was last stored here.
     */
    @Bindable
    protected StudyBookEntity mData;

    public LayoutBookUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvUnitCount, TextView tvUnitName, TextView tvUnitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUnitCount = tvUnitCount;
        this.tvUnitName = tvUnitName;
        this.tvUnitTitle = tvUnitTitle;
    }

    /**
     * LayoutBookUnitItemBindingImpl stores the entity, marks it dirty and schedules a rebind.
     */
    public abstract void setData(@Nullable StudyBookEntity data);

    @Nullable
    public StudyBookEntity getData() {
        return mData;
    }

    @NonNull
    public static LayoutBookUnitItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component to the
        // deprecated variants. Those end in inflateInternal or bind with
        // R.layout.layout_book_unit_item.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookUnitItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBookUnitItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBookUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookUnitItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<LayoutBookUnitItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_item, null, false, component);
    }
    public static LayoutBookUnitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookUnitItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view was inflated from layout_book_unit_item.
        return (LayoutBookUnitItemBinding)bind(component, view, R.layout.layout_book_unit_item);
    }
}
