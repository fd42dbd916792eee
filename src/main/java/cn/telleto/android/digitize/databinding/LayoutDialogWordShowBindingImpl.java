/*
 * Wires layout_dialog_word_show to its handles. The static tables tell mapBindings which array
 * slot each id-tagged view and each included layout lands in. The private constructor casts those
 * slots into the parent's fields in slot order, and invalidateAll schedules a first rebind. No
 * variables are declared, so executeBindings only clears the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogWordShowBindingImpl extends LayoutDialogWordShowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1, 4 and 5 hold id-mapped views, and 2 and 3 hold the two
        // included layouts. setIncludes attaches the includes under slot 0, in the same order as
        // the names.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_parse_header_bd", "layout_word_header_bd"},
            new int[] {2, 3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_parse_header_bd, cn.telleto.android.digitize.R.layout.layout_word_header_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycle_view, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_no_result, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogWordShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest slot index, 5, used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDialogWordShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Links each include binding to this one as its container, so rebind requests from a child
        // go through this binding.
        setContainedBinding(this.includePhraseHeader);
        setContainedBinding(this.includeWordHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root is mapped its layout tag is no longer needed, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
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
            // True from construction or invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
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
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
