/*
 * Binds the help titles list layout to a single variable, a RecyclerView adapter. setAdapter
 * records bit 0x1 and asks for a rebind. executeBindings then applies the adapter, and on a full
 * refresh only, adds a simple decoration to the list. No fields are observed, so onFieldChange
 * always returns false.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;

public class FragmentHelpTitlesListBindingImpl extends FragmentHelpTitlesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * 0x1 means adapter replaced and 0x2 full refresh; it is all ones until the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHelpTitlesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes or id-only views: slot 0 is the root FrameLayout and slot 1 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHelpTitlesListBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Zero observed local fields, since no LiveData or observable is read.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside both masks in executeBindings, so a full refresh reapplies the
            // adapter and the decoration.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;

        // 0x3 covers a new adapter or a full refresh; a null adapter is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.recycleView, adapter);
        }
        // Runs only on a full refresh, 0x2, never when setAdapter alone sets 0x1, so swapping
        // adapters does not apply the decoration again.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerViewBindingAdapter.setSimpleDecoration(this.recycleView, true);
        }
    }
}
