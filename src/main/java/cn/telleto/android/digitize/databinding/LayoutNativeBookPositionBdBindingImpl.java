/*
 * Fills the position layout's binding with views located by id and keeps a dirty bit that never
 * causes any view to be written. The layout declares no variables, so executeBindings only clears
 * the bit. hasPendingBindings reports true until that first pass runs.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.nativebook.view.NativeBookSlidingView;

public class LayoutNativeBookPositionBdBindingImpl extends LayoutNativeBookPositionBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 15 are found by id; slots 0 and 1, the root container and the progress row,
        // are found through binding tags instead.
        sViewsWithIds.put(R.id.page_tip, 2);
        sViewsWithIds.put(R.id.page, 3);
        sViewsWithIds.put(R.id.tv_letter, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.letter_bar, 6);
        sViewsWithIds.put(R.id.ll_bottom_bar, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.bookmark, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.ll_page_num, 11);
        sViewsWithIds.put(R.id.page_num, 12);
        sViewsWithIds.put(R.id.iv_last, 13);
        sViewsWithIds.put(R.id.iv_next, 14);
        sViewsWithIds.put(R.id.back, 15);
    }

    public LayoutNativeBookPositionBdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the indices 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutNativeBookPositionBdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent's parameter list, not the slot numbers: back is
        // slot 15, the container is slot 0 and the progress row is slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[15]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (NativeBookSlidingView) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[10]
            , (AppCompatSeekBar) bindings[5]
            , (TextView) bindings[4]
            );
        // Only the two tag-located views have their tags reset; the views found by id keep
        // whatever tags they carry.
        this.containerControl.setTag(null);
        this.llProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there is no variable to refresh selectively.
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
        // No variables exist, and true is returned for any id without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
