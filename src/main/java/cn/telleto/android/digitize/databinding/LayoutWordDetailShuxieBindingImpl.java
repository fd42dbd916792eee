/*
 * Binds a single RecyclerView root to an adapter and a data list. setAdapter and setDatas each
 * store the value, set bit 0x1 or 0x2 and request a rebind. executeBindings then takes and clears
 * the flags and calls the RecyclerViewBindingAdapter helpers only for the bits that are set; no
 * LiveData is observed.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.pojo.WriteGuideEntity;

import java.util.List;

public class LayoutWordDetailShuxieBindingImpl extends LayoutWordDetailShuxieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RecyclerView mboundView0;
    // bits: 0x1 adapter, 0x2 datas, 0x4 initial binding
    private long mDirtyFlags = -1;

    public LayoutWordDetailShuxieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot, for the root RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutWordDetailShuxieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so the next pass sets the adapter
                // and refreshes the list.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 22 match the ids the setters report; other ids return false.
        if (3 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (22 == variableId) {
            setDatas((List<WriteGuideEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        // Bits accumulate until executeBindings clears them, so setting both variables before a
        // pass gives flags 0x3 and one pass applies both.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDatas(@Nullable List<WriteGuideEntity> Datas) {
        this.mDatas = Datas;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        List<WriteGuideEntity> datas = mDatas;

        // For example, after only setDatas the flags are 0x2, so this step is skipped and only the
        // list refresh below runs.
        if ((dirtyFlags & 0x5L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.mboundView0, adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerViewBindingAdapter.refreshList(this.mboundView0, datas);
        }
    }
}
