/*
 * Concrete binding for the tab drop-down popup: it finds all thirteen views once at construction
 * and has nothing to bind afterward. The layout declares no variables and no expressions, so
 * setVariable stores nothing and executeBindings only clears the dirty flag. Scheduled rebinds
 * therefore leave the views untouched.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class LayoutTabDropPopwindowBdBindingImpl extends LayoutTabDropPopwindowBdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child is found by its resource id. Indices 1 to 12 here match the array positions
        // cast in the private constructor, and index 0 is reserved for the root.
        sViewsWithIds.put(R.id.rl_dropdown_top_content, 1);
        sViewsWithIds.put(R.id.tv_index_showing_title, 2);
        sViewsWithIds.put(R.id.iv_index_selection_secondry, 3);
        sViewsWithIds.put(R.id.ll_index_selection_toggle, 4);
        sViewsWithIds.put(R.id.tv_index_filter_name, 5);
        sViewsWithIds.put(R.id.ll_index_selection_content, 6);
        sViewsWithIds.put(R.id.chip_index_filter_all, 7);
        sViewsWithIds.put(R.id.chip_index_filter_master, 8);
        sViewsWithIds.put(R.id.chip_index_filter_undone, 9);
        sViewsWithIds.put(R.id.sepline_dropwindow, 10);
        sViewsWithIds.put(R.id.ll_drop_list_content, 11);
        sViewsWithIds.put(R.id.rv_drop_mainlist, 12);
    }

    public LayoutTabDropPopwindowBdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root plus the twelve id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutTabDropPopwindowBdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order, not array order, so the root at index
        // 0 lands in llDropPopRoot; any change to sViewsWithIds must update these indices too.
        super(bindingComponent, root, 0
            , (Chip) bindings[7]
            , (Chip) bindings[8]
            , (Chip) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (ChipGroup) bindings[6]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[12]
            , (View) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root's layout tag is cleared before setRootTag stores this binding on the root,
        // which is how a later bind on the same view finds this instance.
        this.llDropPopRoot.setTag(null);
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
        // Accepts any id and ignores the value, since the layout has no variables to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
