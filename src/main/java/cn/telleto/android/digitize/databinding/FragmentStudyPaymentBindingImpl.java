/*
 * Concrete binding for fragment_study_payment that locates the root and eleven id-bearing views
 * and passes the eleven to its parent's fields. A static table assigns each id a slot, mapBindings
 * fills a twelve-slot array from it, and the constructor casts each slot to the type the parent
 * expects. There are no variables or observed fields, so the rebind requested at construction only
 * clears the dirty bit.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStudyPaymentBindingImpl extends FragmentStudyPaymentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 11 in listed order; for example
        // tv_price lands in bindings[9], which the constructor passes as the ninth view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cv_buy_bottom, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.img_detail_play, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_book_detail_login, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_detail_play, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_price, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_vip_price, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_detail_play, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_login_tip, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_price, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_vip_price, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_vip_price_icon, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudyPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots is the root plus the eleven ids in sViewsWithIds; adding an id to the table
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStudyPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, and the slot order must match the
        // parent's parameter order; a type mismatch fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on it
        // so the view leads back to the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding stale, keeping hasPendingBindings true until
                // executeBindings resets the flags.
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, so the rebind only resets the flags to 0, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first; because the initializer runs right after super() returns, the
     * constructor's invalidateAll leaves it at 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
