/*
 * Binds the word detail setting dialog layout. The public constructor maps the inflated tree into
 * a ten-slot array, and the private one casts slots 1 to 9 into the parent's fields in id order
 * while keeping slot 0 as the root LinearLayout. No variable or observable field is bound, so
 * setVariable and onFieldChange always return false. executeBindings only resets the dirty flag,
 * which invalidateAll sets and hasPendingBindings tests under the object's lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogWordDetailSettingBindingImpl extends LayoutDialogWordDetailSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Nine ids in slots 1 to 9 plus the root in slot 0 make the 10 passed to mapBindings.
        // Adding an id means raising that count and adding its cast.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_dict_sort, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.radio_group_font, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.scroll_view, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_lingjian, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_shiyi, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_dict_sort, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_theme_type_tab, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogWordDetailSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDialogWordDetailSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.welderex.lib.ai.view.InterceptNestedScrollView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag stores this binding on the root, so a later bind on the same view finds it.
        // invalidateAll then marks the binding pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, which tells the caller the variable does not belong to this
        // layout.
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

    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x1, and
     * executeBindings then brings it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
