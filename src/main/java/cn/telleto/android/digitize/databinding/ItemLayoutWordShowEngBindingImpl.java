/*
 * Concrete binding for the English word item. The public constructor has mapBindings walk the tree
 * into a six-slot array, passes slots 1 to 5 to the parent's fields and keeps slot 0, the
 * LinearLayout root, for itself. The layout declares no variables or observable fields. For that
 * reason setVariable and onFieldChange always return false, and executeBindings does nothing but
 * clear the dirty flag. The only mutable state is mDirtyFlags, which is read and written under the
 * instance lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLayoutWordShowEngBindingImpl extends ItemLayoutWordShowEngBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Each slot number here must match the index cast in the private constructor. For example,
        // recycle_view sits in slot 5 and becomes recycleView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_collect, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.symbol, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_def, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_word, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycle_view, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLayoutWordShowEngBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots means index 0 for the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLayoutWordShowEngBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root, so a later
        // lookup on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor runs last in the chain, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id reports false because the layout declares no variables, and callers can use
        // that result to detect a mismatch.
        return variableSet;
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
    }

    /**
     * The initializer sets every bit. invalidateAll then narrows the value to 1, and
     * executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
