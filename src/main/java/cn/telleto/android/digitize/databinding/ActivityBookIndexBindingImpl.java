/*
 * Binds the book index screen's view tree to typed fields and wraps one included back-bar layout.
 * The constructor maps the root's views into an 11-slot array using the include table and the ID
 * table, passes the slots to the superclass, then marks everything dirty and requests a rebind.
 * Dirty state is one long guarded by this object's monitor. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the included back binding, so parent and
 * child rebind together.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.BR;

public class ActivityBookIndexBindingImpl extends ActivityBookIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 is the slot count mapBindings fills: slot 0 is the root, 1 the RelativeLayout, 2
        // the included binding, and 3 to 10 the views found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_back_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_common_back_bd});
        // Each ID maps to the slot where mapBindings places that view; the private constructor
        // reads these same indexes, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.st_middle_tab, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_indicator, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.space_left, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_tab_indicator01, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.space_middle, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_tab_indicator02, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.space_right, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.view_pager, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityBookIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBookIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the back include, which onFieldChange
        // handles as field 0. The casts follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[9]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[3]
            , (cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Registers the include as a child so that this binding runs its pending bindings.
        setContainedBinding(this.includeBack);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the two views kept in private fields have their tags cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that later lookups on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) rather than 0x1. Flag 1 has no variable behind it and stands
                // for a full rebind, while flag 0 is kept for changes reported by the include.
                mDirtyFlags = 0x2L;
        }
        includeBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the include has any.
        if (includeBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so any id reports success and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings share one lifecycle.
        includeBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBack((cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBack(cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding IncludeBack, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0. Notifications for a single field
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so changes that arrive during
            // execution set fresh bits and need another pass.
            mDirtyFlags = 0;
        }
        // With no expressions to evaluate, the only work is running the include's pending
        // bindings.
        executeBindingsOn(includeBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBack
        flag 1 (0x2L): null
    flag mapping end*/
}
