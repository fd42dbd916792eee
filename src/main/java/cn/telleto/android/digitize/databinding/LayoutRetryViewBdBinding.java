/*
 * Declares typed fields for the retry layout's LinearLayout container and reload TextView, plus
 * static factories that either inflate layout_retry_view_bd or bind a view that is already
 * inflated. Each short overload fills in DataBindingUtil's default component and hands off to a
 * deprecated overload that takes the component explicitly. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout's id and return the result as this
 * type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutRetryViewBdBinding extends ViewDataBinding {
@NonNull
    public final LinearLayout llRetry;
    @NonNull
    public final TextView tvReload;
    /**
     * The subclass passes 0 for _localFieldCount because it observes no fields, and it supplies
     * both views already cast from its bindings array.
     */
    public LayoutRetryViewBdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llRetry, TextView tvReload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRetry = llRetry;
        this.tvReload = tvReload;
    }
    public static LayoutRetryViewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This goes through the two-argument overload, which passes a null parent and false for
     * attachToRoot, so the inflated view comes back unattached.
     */
    public static LayoutRetryViewBdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutRetryViewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutRetryViewBdBinding>inflateInternal(inflater, R.layout.layout_retry_view_bd, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutRetryViewBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutRetryViewBdBinding>inflateInternal(inflater, R.layout.layout_retry_view_bd, root, attachToRoot, bindingComponent);
    }
    public static LayoutRetryViewBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutRetryViewBdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes that the binding created for layout_retry_view_bd is of this type, so
        // the view must be the root of that layout.
        return (LayoutRetryViewBdBinding)bind(bindingComponent, view, R.layout.layout_retry_view_bd);
    }
}
