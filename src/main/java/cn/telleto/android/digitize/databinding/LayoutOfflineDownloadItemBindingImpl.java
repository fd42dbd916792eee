/*
 * Builds the offline download row binding by locating its sixteen child views by id and its root
 * row through a binding tag. The layout has no variables, so the single dirty bit only records
 * that a first pass is due. executeBindings clears that bit without writing to any view, after
 * which hasPendingBindings returns false.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutOfflineDownloadItemBindingImpl extends LayoutOfflineDownloadItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 16, and slot 0 holds the root.
        sViewsWithIds.put(R.id.package_info_layout, 1);
        sViewsWithIds.put(R.id.package_name, 2);
        sViewsWithIds.put(R.id.download_info_layout, 3);
        sViewsWithIds.put(R.id.package_size_tv, 4);
        sViewsWithIds.put(R.id.package_state, 5);
        sViewsWithIds.put(R.id.info_layout, 6);
        sViewsWithIds.put(R.id.download_progress_layout, 7);
        sViewsWithIds.put(R.id.package_download_size_tv, 8);
        sViewsWithIds.put(R.id.download_progress, 9);
        sViewsWithIds.put(R.id.package_notice, 10);
        sViewsWithIds.put(R.id.package_download_layout, 11);
        sViewsWithIds.put(R.id.ic_ciku_state_iv, 12);
        sViewsWithIds.put(R.id.tv_download_state, 13);
        sViewsWithIds.put(R.id.arrow_iv, 14);
        sViewsWithIds.put(R.id.cancel_layout, 15);
        sViewsWithIds.put(R.id.textView7, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutOfflineDownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root plus the sixteen children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutOfflineDownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the slot numbers look
        // shuffled: the arrow image is 14, the cancel area 15, and the last argument, the state
        // label, is 13.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            );
        // The root is kept privately as mboundView0 and its binding tag is cleared; no public
        // field exposes it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single pending bit.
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
        // Answers true for any id; nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit ends the pass, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
