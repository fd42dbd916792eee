/*
 * Concrete binding for fragment_suggestion that declares no variables and only keeps the included
 * loading binding in step. The constructor maps the inflated tree into six slots (slot 0 the root,
 * slot 1 the include, slots 2 to 5 the views listed in sViewsWithIds), passes them to the parent,
 * and registers the include as contained. One long of dirty flags, guarded by synchronizing on
 * this, records pending work. invalidateAll and a change reported by the include set it, and
 * executeBindings clears it and then rebinds the include.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentSuggestionBindingImpl extends FragmentSuggestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots must match the count given to mapBindings; setIncludes places
        // layout_loading_bd under the root, index 0, in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_bd"},
            new int[] {1},
            new int[] {R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps a view to its slot in bindings; a view with no entry here is not captured.
        sViewsWithIds.put(R.id.webview_content, 2);
        sViewsWithIds.put(R.id.tv_reload, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.ll_suggest_guide, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed field, the include, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Marking the include as contained lets its changes reach this binding through
        // onFieldChange.
        this.setContainedBinding(this.includeLayoutLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A rebind is requested at once, so the first executeBindings runs without any caller
        // action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; the include is invalidated on its own by the next
                // call.
                mDirtyFlags = 0x2L;
        }
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when either this binding's flags or the include's are nonzero.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe under one lifecycle.
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only localFieldId 0, the include, is handled; any other id returns false.
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets flag 0x1 and reports a change; other field ids leave the flags
            // alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change raised during its execution
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLayoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
