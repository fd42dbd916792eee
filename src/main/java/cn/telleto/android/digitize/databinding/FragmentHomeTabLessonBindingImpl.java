/*
 * Concrete binding for fragment_home_tab_lesson. The static tables tell mapBindings where each
 * view goes in a three-slot array: slot 0 is the root LinearLayout, slot 1 the included
 * layout_toolbar_bd binding, and slot 2 the RecyclerView found by its id. The layout declares no
 * variables, so a binding pass only clears the dirty flags and then runs the included toolbar's
 * own pass. All reads and writes of mDirtyFlags happen inside synchronized(this).
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentHomeTabLessonBindingImpl extends FragmentHomeTabLessonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 names the view that holds the include; the include's binding is stored at
        // bindings index 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // The value 2 is the index of the RecyclerView in the bindings array, not a view id.
        sViewsWithIds.put(R.id.recycle_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeTabLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTabLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the one observed field, the included toolbar, which onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child of this binding so it takes part in this binding's
        // updates.
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones start value with
        // the initial-bind flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR clears any other bits, leaving only flag 1 (0x2), the
                // initial-bind bit.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if this object or the included toolbar still has work.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables: every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData observations follow the same
        // lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbar, int fieldId) {
        // Only field id 0 sets flag 0 (0x1); any other id returns false and leaves the flags
        // alone.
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
            // The flags are cleared without being read because no expression depends on them; the
            // included toolbar is then bound in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
