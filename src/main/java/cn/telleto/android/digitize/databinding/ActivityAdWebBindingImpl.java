/*
 * Completes the ad web binding. A static table maps the two included layouts and four views with
 * ids to slots in an eight-entry array, which mapBindings fills and the private constructor
 * unpacks into the base-class fields. The two included bindings are observed as local fields 0 and
 * 1, so their changes arrive through onFieldChange and set dirty bits. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to both included
 * bindings.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.BR;

public class ActivityAdWebBindingImpl extends ActivityAdWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 and 1 are the two RelativeLayouts, 2 and 3 the included bindings, and 4
        // to 7 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the view in slot 0, the toolbar layout is included and its binding lands in slot
        // 2. Likewise, the loading layout inside slot 1 goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        sIncludes.setIncludes(1, 
            new String[] {"layout_loading_bd"},
            new int[] {3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.webview_content, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_reload, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_empty_icon, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityAdWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, matching the two included bindings handled in
        // onFieldChange. Each cast depends on the slot numbers set in the static block.
        super(bindingComponent, root, 2
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Makes this binding the container of each included binding.
        setContainedBinding(this.includeLayoutLoading);
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's own full-refresh flag. The included bindings are
                // invalidated separately before a rebind is requested.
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
        // Own flags are checked first. Otherwise, pending work in either included binding still
        // counts as pending here.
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
        // No variables are kept: any id and value are ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks the loading include dirty with bit 0x1. Other
        // field ids are reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared before work starts, so a change raised while the included bindings
            // execute sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        // Toolbar bindings run before loading bindings. This binding has no expressions of its own
        // to apply.
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(includeLayoutLoading);
    }
    /**
     * Starts with all bits set, but invalidateAll in the constructor overwrites it with 0x4 before
     * any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLoading
        flag 1 (0x2L): includeToolbarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
