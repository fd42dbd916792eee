/*
 * Concrete binding for the purchase-option layout. Its constructor walks the inflated tree once,
 * collects the views that have ids into an array, and hands them to the base class as typed
 * fields. No variables are bound and no fields are observed, so the dirty flag is the only state.
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ItemLayoutPurchaseOptionsBindingImpl extends ItemLayoutPurchaseOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is the root,
        // so numbering starts at 1, and the size 14 passed below must stay one above the highest
        // slot, 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_purchase_view, 1);
        sViewsWithIds.put(R.id.view_center, 2);
        sViewsWithIds.put(R.id.ll_prices_content, 3);
        sViewsWithIds.put(R.id.tv_purchase_price_unit_left, 4);
        sViewsWithIds.put(R.id.tv_purchase_price, 5);
        sViewsWithIds.put(R.id.tv_purchase_original_price, 6);
        sViewsWithIds.put(R.id.tv_purchase_price_unit_right, 7);
        sViewsWithIds.put(R.id.tv_purchase_name, 8);
        sViewsWithIds.put(R.id.tv_purchase_price_info, 9);
        sViewsWithIds.put(R.id.tv_purchase_subscript_left, 10);
        sViewsWithIds.put(R.id.iv_purchase_subscript_left, 11);
        sViewsWithIds.put(R.id.iv_purchase_subscript_right, 12);
        sViewsWithIds.put(R.id.tv_purchase_subscript_right, 13);
    }

    public ItemLayoutPurchaseOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemLayoutPurchaseOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order. For example,
        // iv_purchase_subscript_left is slot 11 above, so bindings[11] comes first. A wrong
        // pairing throws ClassCastException or silently swaps two views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[2]
            );
        // Clears the root's tag, then records this binding on the root view before the first
        // rebind is requested.
        this.rlOptionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The lock keeps this write consistent with hasPendingBindings
                // and executeBindings, which may run on other threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
