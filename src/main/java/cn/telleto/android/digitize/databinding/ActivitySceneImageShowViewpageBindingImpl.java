/*
 * Binds the scene image view-pager layout, whose root FrameLayout is the flImageRoot field and
 * which holds an included loading layout and a ViewPager2. Only the included binding carries data.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it, and
 * its changes set bit 0x1 through onFieldChange. setVm stores the view model, but it drives no
 * view, so executeBindings just clears the flags and re-runs the child.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivitySceneImageShowViewpageBindingImpl extends ActivitySceneImageShowViewpageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included loading binding nested in it, and 2 is the
        // view pager, found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_loading_bd"},
            new int[] {1},
            new int[] {R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    /**
     * Starts with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySceneImageShowViewpageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySceneImageShowViewpageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed straight up as flImageRoot, so this class keeps no separate
        // root field.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.flImageRoot.setTag(null);
        setContainedBinding(this.includeLayoutLoading);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and 0x1 is the loading-layout bit set in
                // onChangeIncludeLayoutLoading.
                mDirtyFlags = 0x4L;
        }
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
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 82 is the only id accepted; any other id returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel Vm) {
        // Only assigns the field: no dirty bit, property notification or rebind follows, and getVm
        // returns exactly what was set.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change raised during its pass schedules a new
            // one.
            mDirtyFlags = 0;
        }
        // Land data bindings in dependency order
        executeBindingsOn(includeLayoutLoading);
    }
}
