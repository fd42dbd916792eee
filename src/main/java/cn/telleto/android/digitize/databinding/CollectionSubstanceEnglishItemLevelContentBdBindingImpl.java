/*
 * Binds the English item content layout. mapBindings walks the inflated tree into eight slots:
 * slot 0 is the root LinearLayout and slots 1 to 7 are views found by id. The private constructor
 * casts slots 1 to 7 into the superclass fields. No variables exist, so binding work is limited to
 * one dirty flag that invalidateAll sets and executeBindings clears.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollectionSubstanceEnglishItemLevelContentBdBindingImpl extends CollectionSubstanceEnglishItemLevelContentBdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 through 7 in the same order as the superclass constructor's
        // parameters. Changing a slot number without changing the matching cast would put a view
        // into the wrong field.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content_fl, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hide_define_hint, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hide_word_tv, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.item_position, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_define_tv, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_setting, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_tv, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollectionSubstanceEnglishItemLevelContentBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CollectionSubstanceEnglishItemLevelContentBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout declares for that id, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit; any non-zero value reads as pending in hasPendingBindings.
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
        // No variables are declared, so every id returns false.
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
     * Every bit set until the constructor's invalidateAll lowers it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
