/*
 * Binds fragment_fulu_content_list and keeps the RecyclerView's adapter in step with the adapter
 * variable. setAdapter stores the value, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x4. executeBindings takes the flags and clears them under the lock, then
 * gives the adapter to the list if either bit was set. setVm only stores the view model and
 * notifies listeners, because no binding step reads it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFuluContentListBindingImpl extends FragmentFuluContentListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text view has an entry here; the list in slot 1 is found through its layout tag
        // instead, and that tag is cleared in the constructor once the view is found.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_fulu_content, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFuluContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, list 1, text view 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFuluContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFuluCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 selects the adapter and 82 the view model, the same ids these setters pass to
        // notifyPropertyChanged; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The |= keeps bits that are already pending, so a pass that follows invalidateAll
            // still sees 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel Vm) {
        this.mVm = Vm;
        notifyPropertyChanged(82);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setAdapter alone the flags are 0x1, and 0x1 & 0x5 = 0x1, so the list gets
        // the new adapter; after only setVm they stay 0 and the list is left alone.
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // The adapter is set again whenever it changes or everything is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvFuluCategory.setAdapter(adapter);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
