/*
 * Concrete binding for activity_home_video_play. At construction it walks the inflated hierarchy
 * once, using an include table and an id-to-slot table to fill an eight-slot array, then passes
 * the slots to the parent's final fields. It binds no variables and observes nothing, so a rebind
 * only clears its dirty flag and runs the nested binding of the included layout. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on that nested binding as
 * well as on this one, so the two stay in step.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHomeVideoPlayBindingImpl extends ActivityHomeVideoPlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 the included layout, and slots 2 to 7 the views
        // with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits under the root, index 0, and lands in slot 1. mapBindings stores a
        // nested fragment_scene_image_show binding there, not a plain view.
        sIncludes.setIncludes(0,
            new String[] {"fragment_scene_image_show"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.fragment_scene_image_show});
        // Maps each view id to its slot so mapBindings knows where to put each view it finds.
        // These indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_video_plate, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_content, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_layout, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_video_plate, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.viewPager, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_video_tag, 7);
    }
    /**
     * The root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the array is complete when the
        // parent's final fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHomeVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so this binding observes nothing. Each cast relies on its slot
        // holding that type, and a layout change that alters a view's type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the container of the nested one, so rebind requests from the include
        // go through this binding.
        setContainedBinding(this.includeVideoPlate);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root. setRootTag then stores this binding on the root, so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single bit this binding uses, replacing the all-ones start value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the include as well, so a full refresh also reaches its views.
        includeVideoPlate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so callers that wait for
        // executePendingBindings see the nested state too.
        if (includeVideoPlate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the include, so observers inside it follow the same lifecycle.
        includeVideoPlate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before the work, so an invalidation that arrives during the pass
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings, since this binding has none of its own to apply.
        executeBindingsOn(includeVideoPlate);
    }

    /**
     * Every bit starts set. The constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
