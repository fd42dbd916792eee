/*
 * Binds the item setting layout. mapBindings walks the inflated tree into ten slots: slot 0 is the
 * root LinearLayout and slots 1 to 9 are views found by id. The private constructor casts slots 1
 * to 9 into the superclass fields. The layout declares no variables, so the binding keeps only one
 * dirty flag, set by invalidateAll and cleared by executeBindings without writing any view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollectionSubstanceItemSettingBindingImpl extends CollectionSubstanceItemSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so only the id table guides mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Several of these ids also appear in the edit fragment layout, where they map to
        // different slots; each layout keeps its own slot numbering. For example,
        // collect_master_tv is slot 8 here but slot 7 there.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_delete_ll, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_label_iv, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_label_ll, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_label_tv, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_master_iv, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_master_line, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_master_ll, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.collect_master_tv, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_collect_more_delete, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollectionSubstanceItemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CollectionSubstanceItemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class the layout declares for that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit; any non-zero value makes hasPendingBindings return true.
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
        // No variables are declared, so every id is refused.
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
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit set until the constructor's invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
