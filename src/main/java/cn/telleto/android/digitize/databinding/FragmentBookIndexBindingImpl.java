/*
 * Concrete binding for fragment_book_index. mapBindings fills a seven-slot array with the root
 * LinearLayout at slot 0 and the six id-tagged views at slots 1 to 6. Those slots go to the parent
 * in the same order, and the binding then marks itself dirty. No variables or observed fields
 * exist, so setVariable refuses every id, onFieldChange reports no change, and executeBindings
 * only clears the lock-guarded dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBookIndexBindingImpl extends FragmentBookIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.index_bar_content, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.loading_view, 2);
        // The id is recycleView in camelCase, unlike the snake_case ids around it. It takes slot
        // 3.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sliding_view, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_index_indicator, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tabs, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBookIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: root slot 0 plus six id slots. It must grow with any new id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBookIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order agree, 1 through 6. For example, slot 4 is cast to
        // QuickIndexBar for slidingView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.telleto.android.digitize.widgets.QuickIndexBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root. setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough when the rebind has nothing to compute.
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
        // Returns false for any id, since the layout has no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding only resets the flag, which clears the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Initialized after the parent constructor, then set to 1 by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
