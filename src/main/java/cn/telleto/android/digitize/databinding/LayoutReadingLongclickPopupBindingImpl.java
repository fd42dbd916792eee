/*
 * Builds the long-press popup binding from an inflated view tree by mapping ten ids to numbered
 * slots, casting each slot to its view type and passing them up to the parent constructor. The
 * root LinearLayout sits in slot 0 and is kept privately. The layout has no variables, so
 * setVariable rejects every id, and executeBindings only clears the dirty mark. mDirtyFlags,
 * guarded by the binding's own lock, is the only state the rebind methods share.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutReadingLongclickPopupBindingImpl extends LayoutReadingLongclickPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 10 in the order the views are passed to the parent constructor,
        // leaving slot 0 for the root.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_read_pop_sentence, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_read_pop_para, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_read_pop_copy, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_read_pop_search, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_read_pop_question, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_read_pop_color1, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_read_pop_color2, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_read_pop_color3, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_read_pop_color4, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_read_pop_color_remove, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutReadingLongclickPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root in slot 0 plus the ten mapped views, so the count must equal the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutReadingLongclickPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            );
        // The root's own tag is cleared before the binding is placed on it as the root tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind; the constructor's call narrows the
                // all-ones starting value to 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writes it, so the answer reflects the latest
            // invalidate or execute.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are accepted here, so every call returns false and stores nothing.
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
            // Clearing the flag under the lock is all a rebind does, since no values are bound
            // into the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
