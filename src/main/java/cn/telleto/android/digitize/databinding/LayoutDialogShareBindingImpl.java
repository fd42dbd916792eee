/*
 * Binds the share dialog layout, whose only bound content is the included share-channel layout.
 * Every step is passed on to that included binding: invalidation, the pending check, the lifecycle
 * owner and the binding pass itself. The binding watches the included binding as local field 0 and
 * sets dirty bit 0x1 when it reports field 0. invalidateAll sets bit 0x2. executeBindings clears
 * both bits and runs the included binding's pending work, since this layout has no bound views of
 * its own to update.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public class LayoutDialogShareBindingImpl extends LayoutDialogShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 is the CardView that hosts the include, 2 is
        // the included layout_share_chanel_bd binding, and 3 is fab_close, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"layout_share_chanel_bd"},
            new int[] {2},
            new int[] {R.layout.layout_share_chanel_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fab_close, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public LayoutDialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for watching the included binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding) bindings[2]
            );
        // Registers the included binding as contained in this one, linking its rebinds to this
        // binding.
        setContainedBinding(this.includeShareChanels);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the
        // share-channel views.
        includeShareChanels.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding's flags or the included binding have any.
        if (includeShareChanels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so the included binding uses the same one.
        includeShareChanels.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other local field id is reported as
                // unhandled.
                return onChangeIncludeShareChanels((cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeShareChanels(cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding IncludeShareChanels, int fieldId) {
        // Only field id 0 from the included binding marks bit 0x1 and counts as handled; other
        // field ids return false.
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
            mDirtyFlags = 0;
        }
        // With no bound views of its own, this pass only runs the included binding's pending work.
        executeBindingsOn(includeShareChanels);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeShareChanels
        flag 1 (0x2L): null
    flag mapping end*/
}
