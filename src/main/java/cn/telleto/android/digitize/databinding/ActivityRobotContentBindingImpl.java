/*
 * Concrete binding for activity_robot_content, which declares no layout variables. It finds the
 * views once, at construction, and after that only tracks whether a rebind is pending. The static
 * tables tell mapBindings where each view goes in a four-slot array, and the constructor casts
 * those slots into the parent's fields. The mDirtyFlags bit set by invalidateAll is cleared again
 * by executeBindings when the scheduled rebind runs.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRobotContentBindingImpl extends ActivityRobotContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot map: 0 is the root LinearLayout and 2 is the layout_toolbar_bd include found under
        // the root. The id table below puts the ViewPager in 1 and R.id.stl_tab in 3, so
        // bindings[3] reaches the parent as stlTab.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.viewPager, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.stl_tab, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRobotContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array that mapBindings fills, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRobotContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[2]
            , (cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout) bindings[3]
            );
        // Registering the toolbar as a contained binding routes its rebind requests up through
        // this binding.
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root. Clearing its plain tag removes the marker that mapBindings
        // read, and setRootTag then ties this binding to the root so it can be found from the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag happens under this binding's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only this binding's flag is set here; the toolbar binding keeps its own dirty state.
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
        // The layout has no variables, so every id is refused with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to copy into the views; the pass only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x1, and each
     * executed pass resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
