/*
 * Binds fragment_fulu_ckxx_list by finding its five views once, at construction, through a table
 * that maps view ids to slot numbers. The two variables are only stored. setVariable routes the vm
 * and adapter ids to setters that write the fields without marking anything dirty, and
 * executeBindings just clears the flags, so no view is updated from these variables.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFuluCkxxListBindingImpl extends FragmentFuluCkxxListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns; slot 0 is kept for the root
        // LinearLayout, so the four ids take slots 1 to 4.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.loadingViewStub, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.qib_index_scroller, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_index_scroller_tip, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFuluCkxxListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFuluCkxxListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (cn.telleto.android.digitize.widgets.QuickIndexBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Links the proxy to this binding so that a layout later inflated from the stub is bound
        // with this binding's component.
        this.loadingViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm(variable);
        }
        else if (cn.telleto.android.digitize.BR.adapter == variableId) {
            setAdapter(variable);
        }
        else {
            // Any other variable id is refused with false and nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable java.lang.Object Vm) {
        this.mVm = Vm;
    }

    public void setAdapter(@Nullable java.lang.Object Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Declared last, but its initializer still runs before the constructor body, so the
     * invalidateAll call there overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
