/*
 * Builds the English word-book sort binding, including one nested layout. The static tables place
 * the close button, hint and list at slots 1, 3 and 4, and reserve slot 2 for a binding of the
 * included layout_common_back_bd. The constructor hands all four slots to the superclass,
 * registers the nested binding as its child and queues a rebind. The dirty flag, guarded by the
 * instance lock, is the only state the overrides manage.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogEnglishWordBookSortBindingImpl extends LayoutDialogEnglishWordBookSortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the length of the bindings array. setIncludes(0, …) attaches the include
        // to the view at index 0, the root, and puts its binding at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_back_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_common_back_bd});
        // Index 2 is left out here because the include already fills it. Listing it would give two
        // owners to the same slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_detail_setting_title_hint, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycle_view_zi, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogEnglishWordBookSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 5 covers the root, the three IDed views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutDialogEnglishWordBookSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registers includeBack as a child of this binding, so the nested binding's rebind
        // requests are routed through this one. This must come after super(...) has assigned
        // includeBack.
        setContainedBinding(this.includeBack);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queued last, once the nested binding is registered and the root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout; any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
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
        // No variables are declared, so nothing is passed on to includeBack and false is returned.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets only this binding's flag. No view here takes a bound value.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
