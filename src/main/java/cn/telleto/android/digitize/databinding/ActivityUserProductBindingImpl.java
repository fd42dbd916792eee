/*
 * Concrete binding for activity_user_product that maps the inflated tree into fourteen slots and
 * hands slots 1 to 13 to the superclass fields. It has no variables or expressions; its one dirty
 * bit only marks that a pass is due. Each pass, invalidation, pending-binding check and lifecycle
 * owner is forwarded to the included toolbar binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserProductBindingImpl extends ActivityUserProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, carries the layout_toolbar_bd include that fills slot 1;
        // the other twelve IDs fill slots 2 to 13, so the size of 14 must equal the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_cover, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_no_login, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.my_course_name, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_activate_clicktobind, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_activate_history_account, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_book_order, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_book_publisher, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_book_sub_title, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_book_time, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_buy, 12);
        // Listed last to match llHasLogin as the final superclass constructor argument.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_has_login, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData or observable fields are registered, so the local field count is 0 and
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup of the binding from that
        // view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating also marks the toolbar binding, so both refresh on the next pass.
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true when only the toolbar has work pending, even if this binding's own bit is
        // clear.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every ID is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the toolbar binding is observed with the same owner.
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
