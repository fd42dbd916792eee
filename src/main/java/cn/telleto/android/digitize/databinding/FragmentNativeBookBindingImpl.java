/*
 * Binds the native book layout, a RelativeLayout root (slot 0) with two includes at slots 1 and 2
 * and a ViewPager2 at slot 3. Both includes are watched as local fields 0 and 1. A change in the
 * header sets bit 0, a change in the position sets bit 1, and invalidateAll sets bit 2.
 * Invalidation, pending checks, lifecycle owner and bind passes are each forwarded to both
 * includes. executeBindings clears the mask, and the includes then do their own binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNativeBookBindingImpl extends FragmentNativeBookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four slots; both includes sit inside slot 0, the header taking slot 1 and
        // the position view taking slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_book_detail_header_bd", "layout_native_book_position_bd"},
            new int[] {1, 2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_book_detail_header_bd,
                cn.telleto.android.digitize.R.layout.layout_native_book_position_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager has no binding tag, so it is found by id and put in slot 3.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentNativeBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-entry array by slot for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNativeBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include, matching the cases in onFieldChange; the cast indices
        // follow the static tables.
        super(bindingComponent, root, 2
            , (cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBinding) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutNativeBookPositionBdBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Both includes are registered as contained before invalidateAll below reaches into them.
        setContainedBinding(this.includeBookHeader);
        setContainedBinding(this.includeBookPosition);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag left on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone marks a full rebind; the includes track their own state and are
                // invalidated next.
                mDirtyFlags = 0x4L;
        }
        includeBookHeader.invalidateAll();
        includeBookPosition.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any pending work here or in either include returns true; the order only decides which
        // check answers first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBookHeader.hasPendingBindings()) {
            return true;
        }
        if (includeBookPosition.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the header include, 1 is the position include; other ids give false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBookHeader((cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBookPosition((cn.telleto.android.digitize.databinding.LayoutNativeBookPositionBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBookHeader(cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBinding IncludeBookHeader, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the all-properties id (0) marks the header bit; a specific field id
                    // returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBookPosition(cn.telleto.android.digitize.databinding.LayoutNativeBookPositionBdBinding IncludeBookPosition, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule for the position include, using bit 1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner so they follow this fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeBookHeader.setLifecycleOwner(lifecycleOwner);
        includeBookPosition.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared unread because no view here is bound to data; each
            // executeBindingsOn call then runs that include's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBookHeader);
        executeBindingsOn(includeBookPosition);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBookHeader
        flag 1 (0x2L): includeBookPosition
        flag 2 (0x4L): null
    flag mapping end*/
}
