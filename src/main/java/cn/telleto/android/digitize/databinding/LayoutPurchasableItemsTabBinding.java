/*
 * Declares the typed face of the purchasable-items tab layout. It holds public fields for the two
 * tab labels, the second tab's container and the list, plus the bindable active-position value,
 * whose setter a subclass supplies. Each static inflate or bind overload calls the data binding
 * library with this layout's id, uses the default binding component when none is given, and casts
 * the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2;

public abstract class LayoutPurchasableItemsTabBinding extends ViewDataBinding {

    /**
     * Index of the active tab. It stays null until setActPos is called, and getActPos returns it
     * unchanged.
     */
    @Bindable
    protected Integer mActPos;

    @NonNull
    public final LinearLayout llTabVipTwo;
    @NonNull
    public final RecyclerViewAtViewPager2 rvPurchaseItems;
    @NonNull
    public final TextView tvTabVipOne;
    @NonNull
    public final TextView tvTabVipTwo;

    /**
     * The views arrive already looked up and cast by the subclass constructor. _localFieldCount is
     * forwarded unchanged to the parent.
     */
    public LayoutPurchasableItemsTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llTabVipTwo
        , RecyclerViewAtViewPager2 rvPurchaseItems
        , TextView tvTabVipOne
        , TextView tvTabVipTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTabVipTwo = llTabVipTwo;
        this.rvPurchaseItems = rvPurchaseItems;
        this.tvTabVipOne = tvTabVipOne;
        this.tvTabVipTwo = tvTabVipTwo;
    }


    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than at once.
     */
    public abstract void setActPos(@Nullable Integer ActPos);

    @Nullable
    public Integer getActPos() {
        return mActPos;
    }

    @NonNull
    public static LayoutPurchasableItemsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPurchasableItemsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPurchasableItemsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the returned root has no parent and no
        // parent layout params are applied to it.
        return (LayoutPurchasableItemsTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_purchasable_items_tab, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutPurchasableItemsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPurchasableItemsTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_purchasable_items_tab, root, attachToRoot, bindingComponent);
    }
    public static LayoutPurchasableItemsTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPurchasableItemsTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (LayoutPurchasableItemsTabBinding)bind(bindingComponent, view, R.layout.layout_purchasable_items_tab);
    }
}
