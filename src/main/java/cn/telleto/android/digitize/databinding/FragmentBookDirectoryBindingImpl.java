/*
 * Concrete binding for fragment_book_directory. mapBindings fills an eight-slot array with the
 * root LinearLayout in slot 0 and the seven id-tagged views in slots 1 to 7. The constructor then
 * passes those views to the parent in its field order, which differs from the slot order, and
 * requests a rebind. The layout has no variables or observed fields, so setVariable rejects all
 * ids, onFieldChange never reports change, and executeBindings only clears the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBookDirectoryBindingImpl extends FragmentBookDirectoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered in the order listed here, 1 through 7, and that order is not the
        // parent's parameter order.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_download, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_download_show, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_layout, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_offline_download_progress, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_offline_size, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_download_progress, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_status, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBookDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is root slot 0 plus the seven id slots. Adding an id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBookDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order. For example, ivStatus is the second parameter but
        // comes from slot 7, and llDownloadShow is the fourth parameter but comes from slot 2.
        // Swapping two indices would either fail a cast or wire a field to the wrong view.
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.widgets.CircleProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag then records this binding on the root for later
        // bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit, because a rebind has nothing to recompute.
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
        // Always false: no variables are declared for this layout.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate. Resetting the flag makes hasPendingBindings report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set once the parent constructor returns. invalidateAll then lowers it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
