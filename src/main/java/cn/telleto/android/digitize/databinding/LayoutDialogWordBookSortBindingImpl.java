/*
 * Binds the word book sort dialog layout, which contains two included layouts. The static
 * sIncludes table tells mapBindings to place the included bindings in slots 2 and 3 of a
 * seven-slot array, and the private constructor registers both as contained bindings. Each
 * lifecycle call then fans out: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings act on this binding first, then on includeBack, then on includeLayoutLoading.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogWordBookSortBindingImpl extends LayoutDialogWordBookSortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Lists the includes found under view slot 0, the root. The first name goes to slot 2 with
        // layout_common_back_bd and the second to slot 3 with layout_loading_bd, so the three
        // arrays must stay aligned by position.
        sIncludes.setIncludes(0,
            new String[] {"layout_common_back_bd", "layout_loading_bd"},
            new int[] {2, 3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_common_back_bd,
                cn.telleto.android.digitize.R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views take the remaining slots 1, 4, 5 and 6, so the slots run from 0 to 6 and
        // mapBindings is asked for 7.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycle_view_edit, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_title, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_back, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogWordBookSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDialogWordBookSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Makes this binding the container of each child, so the children's rebind requests go
        // through this binding.
        setContainedBinding(this.includeBack);
        setContainedBinding(this.includeLayoutLoading);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the outer binding's flag lives here; the children keep their own flags and
                // are invalidated next.
                mDirtyFlags = 0x1L;
        }
        includeBack.invalidateAll();
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work still makes the whole dialog count as pending, even when this
        // binding's own flag is clear.
        if (includeBack.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the included layouts on the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        includeBack.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings after the parent has cleared its own flag.
        executeBindingsOn(includeBack);
        executeBindingsOn(includeLayoutLoading);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
