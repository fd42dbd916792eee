/*
 * Builds the pay-selector binding by mapping the inflated tree into ten slots, the root
 * LinearLayout and nine views by id, and passing the nine to the parent constructor. The layout
 * has no variables or observed fields, so setVariable and onFieldChange always return false and
 * executeBindings only resets the dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings share that flag under the instance lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogPaySelectorBindingImpl extends LayoutDialogPaySelectorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot must match the cast at that index in the constructor: slot 3 is the
        // TextView, slot 5 the ImageView, and the rest are plain Views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ali_pay, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hw_pay, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.qr_pay, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.wx_pay, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ali_divider, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hw_divider, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.qr_divider, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.wx_divider, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogPaySelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 10: the root in slot 0 plus nine id slots numbered 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDialogPaySelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit suffices because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever the flag is nonzero, whether all ones or 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so false is returned for every variableId.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones after super() returns, then set to 1 by invalidateAll in the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
