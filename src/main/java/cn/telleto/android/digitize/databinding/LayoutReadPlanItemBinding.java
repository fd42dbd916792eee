/*
 * Declares the typed face of one reading-plan row. It holds public fields for the circle icon, the
 * passed-date label and the phase name, plus the bindable ReadPlanInfo, whose setter a subclass
 * supplies. Every static inflate or bind overload calls the data binding library with this row's
 * layout id, uses the default binding component when none is passed, and casts the result to this
 * type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ReadPlanInfo;

public abstract class LayoutReadPlanItemBinding extends ViewDataBinding {

    /**
     * The row's plan entry. It is null until setData is called, and the subclass binds empty
     * values while it stays null.
     */
    @Bindable
    protected ReadPlanInfo mData;

    @NonNull
    public final ImageView ivItemCircle;
    @NonNull
    public final TextView tvPassedDate;
    @NonNull
    public final TextView tvPhaseName;

    /**
     * The fields are final and are set once here, from views the subclass has already looked up
     * and cast.
     */
    public LayoutReadPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivItemCircle
        , TextView tvPassedDate
        , TextView tvPhaseName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemCircle = ivItemCircle;
        this.tvPassedDate = tvPassedDate;
        this.tvPhaseName = tvPhaseName;
    }


    /**
     * Implementations keep the value, mark it dirty and request a rebind, so the views update on
     * the next binding pass.
     */
    public abstract void setData(@Nullable ReadPlanInfo Data);

    @Nullable
    public ReadPlanInfo getData() {
        return mData;
    }

    @NonNull
    public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, so the returned root has no parent.
        return (LayoutReadPlanItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_read_plan_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutReadPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutReadPlanItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_read_plan_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutReadPlanItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutReadPlanItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (LayoutReadPlanItemBinding)bind(bindingComponent, view, R.layout.layout_read_plan_item);
    }
}
