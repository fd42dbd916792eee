/*
 * Binds the language choice layout's views, with the toolbar include attached directly to the
 * root. The constructor maps 8 slots, passes them to the superclass in parameter order, clears the
 * root's marker and forces a first binding. A single dirty long under this object's lock records a
 * full rebind (0x2) or a toolbar change (0x1). Invalidation, pending checks, the lifecycle owner
 * and execution are forwarded to the toolbar binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.BR;

public class ActivityBriefInterpretationLayoutBindingImpl extends ActivityBriefInterpretationLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the toolbar include, and 2 to 7 the three option rows with
        // their check images.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Here the include's parent is the root itself (slot 0), unlike layouts that nest it in a
        // child.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        // These slot indexes must match the bindings indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chinese_english, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chinese_english_check, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chinese, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.chinese_check, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.english, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.english_check, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBriefInterpretationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 passed to mapBindings matches the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBriefInterpretationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order. For example, chinese comes from bindings[4] and
        // chineseEnglish from bindings[2].
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            );
        // Registers the toolbar as a child binding so it is flushed with this one.
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's marker is cleared; the option views are found by ID.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind and is separate from the toolbar's 0x1.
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
        // The toolbar's pending work counts as this binding's pending work.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id reports success because no variables are declared.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this binding's lifecycle owner.
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the toolbar include; any other id returns false.
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        // Only BR._all marks a change. Specific field ids are ignored and return false.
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
            // Clearing under the lock before work lets concurrent changes set new bits for a later
            // pass.
            mDirtyFlags = 0;
        }
        // The toolbar include's bindings are the only thing executed.
        executeBindingsOn(includeToolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
