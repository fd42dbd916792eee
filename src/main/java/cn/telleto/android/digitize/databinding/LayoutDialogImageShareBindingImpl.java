/*
 * Builds the image-share dialog binding, in which slots 1 and 2 hold bindings of included layouts
 * rather than plain views. mapBindings uses the include table and the id table together, giving
 * slots 1 and 2 to includes and slots 3 and 4 to views. After construction the parent links both
 * children, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to them after handling its own flag. With no variables of its own, the parent's
 * executeBindings only clears its flag before running the children's pending bindings.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogImageShareBindingImpl extends LayoutDialogImageShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized 5, matching the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Includes found under slot 0, the root, are bound into slots 1 and 2. The three arrays
        // are parallel, so the first layout name, slot number and layout id belong together, and
        // reordering one array alone would swap the children.
        sIncludes.setIncludes(0,
            new String[] {"layout_share_bottom_bd", "layout_share_chanel_bd"},
            new int[] {1, 2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_share_bottom_bd, cn.telleto.android.digitize.R.layout.layout_share_chanel_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views start at slot 3 because slots 1 and 2 are taken by includes.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_content, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogImageShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 5: the root, two include slots and two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutDialogImageShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.LayoutShareBottomBdBinding) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutShareChanelBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Links each child binding to this one so the child's rebinds run as part of this binding.
        setContainedBinding(this.includeShareBottoms);
        setContainedBinding(this.includeShareChanels);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the children as well, so a full invalidation also redraws the included
        // layouts.
        includeShareBottoms.invalidateAll();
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
        // The dialog counts as pending if either child still has work, even when this binding's
        // own flag is clear.
        if (includeShareBottoms.hasPendingBindings()) {
            return true;
        }
        if (includeShareChanels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both children the same lifecycle owner as the parent, so they follow the same
        // lifecycle.
        includeShareBottoms.setLifecycleOwner(lifecycleOwner);
        includeShareChanels.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings after this binding clears its own flag.
        executeBindingsOn(includeShareBottoms);
        executeBindingsOn(includeShareChanels);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
