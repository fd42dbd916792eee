/*
 * Fills the views of LayoutWordPageMenuBinding from an inflated layout_word_page_menu tree. The
 * public constructor has mapBindings walk the tree once into a 10-slot array, using sViewsWithIds
 * to place each view that has an id, and the private constructor casts those slots into the
 * parent's fields. The layout declares no variables or observed fields, so the rebind cycle only
 * tracks mDirtyFlags: invalidateAll marks it, requestRebind schedules the pass, and
 * executeBindings clears it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWordPageMenuBindingImpl extends LayoutWordPageMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // nine ImageViews fill slots 1 to 9, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_collect, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_content_show, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_full_text_search, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_inner_search, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_next_word, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_pre_word, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_word_refresh, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_word_setting, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_word_share, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutWordPageMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside the delegating call because the superclass constructor needs
        // the views as arguments before any statement here can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutWordPageMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: iv_collect was given 1, so bindings[1] becomes
        // ivCollect; wordPageMenu and mboundView0 both take slot 0, the same root LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view as the layout root during mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later bind calls on that view find this
        // instance instead of making a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; 1 is the only flag because the layout
                // has nothing else to track.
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
        // The layout declares no variables, so every variableId is rejected with false and the
        // value is ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty state, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set; the constructor's invalidateAll sets it to 1 and
     * executeBindings to 0, so hasPendingBindings reads true until the first pass has run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
