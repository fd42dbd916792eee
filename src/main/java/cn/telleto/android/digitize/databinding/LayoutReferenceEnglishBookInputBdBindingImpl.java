/*
 * Binds a layout of three views (a RelativeLayout root, an ImageView and a TextView) that declares
 * no variables. A static table gives two of the views slots 1 and 2 in the bindings array, and the
 * root fills slot 0. The constructor casts each slot into the matching base-class field and marks
 * the binding dirty. Because nothing is bound, executeBindings only clears that dirty mark.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public class LayoutReferenceEnglishBookInputBdBindingImpl extends LayoutReferenceEnglishBookInputBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the array indexes cast in the private constructor, where
        // slot 1 becomes the ImageView and slot 2 the TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_search, 1);
        sViewsWithIds.put(R.id.tv_search_content_en, 2);
    }

    public LayoutReferenceEnglishBookInputBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, one slot for each of indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutReferenceEnglishBookInputBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has already used the root's tag to place it in slot 0, so the tag is cleared
        // before setRootTag writes the binding onto the root.
        this.llSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, per the flag mapping below, so this sets the one "rebind
                // everything" bit rather than OR-ing in new bits.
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
        // The layout has no variables, so this returns true for any id and ignores the value.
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
            // With no expressions to evaluate, clearing the flags is all a rebind does, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
