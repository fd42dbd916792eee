/*
 * Concrete binding for the teacher source-list layout that hands a RecyclerView and a
 * SwipeRefreshLayout to its parent class and accepts one variable, an adapter. mapBindings fills
 * an array using the id table below, the constructor casts the slots, and the root is tagged with
 * this binding and marked dirty. setVariable routes the adapter id to setAdapter and rejects every
 * other id. executeBindings only clears the dirty flags, so no view is updated from the stored
 * adapter.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSourceListTeacherBindingImpl extends FragmentSourceListTeacherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so rv_source_list takes slot 1 and srl_source_list slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rv_source_list, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.srl_source_list, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSourceListTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSourceListTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view types; a mismatch fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding stale until executeBindings resets it.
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
        boolean variableSet = true;
        // Only the adapter id is accepted, and the cast throws if the value is not a
        // RecyclerView.Adapter; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (cn.telleto.android.digitize.BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value in the inherited mAdapter field, with null allowed; no dirty flag is set
     * and no rebind is requested.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching any view, so the stored adapter is not applied here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll overwrites it with 1 once the
     * field initializer has run after super().
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
