/*
 * Binds the scanning-book QR code screen layout: a root LinearLayout that holds an included
 * toolbar layout and a content FrameLayout, with no data variables of its own. The constructor
 * maps the view tree into slot indices once, hands the views to the base class, and calls
 * invalidateAll so that the first pass runs. Dirty bits live in mDirtyFlags, guarded by this
 * object's lock. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also pass through to the included toolbar binding, so the two stay in step.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityScanningBookQrcodeBindingImpl extends ActivityScanningBookQrcodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included toolbar's binding and 2 is the view with
        // id content. The include entry records that slot 1 sits inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so any check for pending work made before the constructor
     * finishes sees the binding as dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivityScanningBookQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityScanningBookQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, id 0, which is the included toolbar binding; its changes
        // arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            );
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind, and it overwrites any earlier bits rather than
                // ORing into them.
                mDirtyFlags = 0x2L;
        }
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
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports every id as set while storing nothing, since this class has no variable fields to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records that the toolbar binding changed; executeBindings clears it
                    // and simply re-runs the child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during that run sets a
            // fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Land data bindings in dependency order
        executeBindingsOn(includeToolbarLayout);
    }
}
