/*
 * Binds the clean web view layout, which sets no values of its own: its work is mapping views into
 * the base class fields and keeping two included bindings, toolbar and loading, in step.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to both
 * children. A change reported by either child sets its bit in mDirtyFlags, which executeBindings
 * clears without reading.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCleanWebviewBindingImpl extends ActivityCleanWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root RelativeLayout, 1 toolbar binding, 2 loading binding, 3 web view
        // frame, 4 reload label, 5 close button; both includes sit inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd", "layout_loading_bd"},
            new int[] {1, 2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd,
                cn.telleto.android.digitize.R.layout.layout_loading_bd});
        // The three views located only by id fill slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.webview_content, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_reload, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 5);
    }

    public ActivityCleanWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCleanWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, which onFieldChange maps to the loading and toolbar
        // children.
        super(bindingComponent, root, 2
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        setContainedBinding(this.includeLayoutLoading);
        setContainedBinding(this.includeToolbarLayout);
        // The root is the only view whose layout tag is cleared here.
        this.rlContent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; since executeBindings reads no bits, any nonzero
                // value just signals pending work.
                mDirtyFlags = 0x4L;
        }
        includeToolbarLayout.invalidateAll();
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
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored; every call returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading child and 1 the toolbar; fieldId 0 from either sets its bit
        // (0x1 or 0x2), other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read; nothing in this layout is set from them.
            mDirtyFlags = 0;
        }
        // The toolbar child is bound before the loading child.
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(includeLayoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLoading
        flag 1 (0x2L): includeToolbarLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
