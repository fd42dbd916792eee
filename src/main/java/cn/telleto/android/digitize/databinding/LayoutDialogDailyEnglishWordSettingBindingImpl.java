/*
 * Connects the inflated English-word setting dialog to a binding object. A static table gives each
 * of fifteen view IDs a slot from 1 to 15. The constructor has mapBindings walk the root into a
 * sixteen-slot array, where slot 0 is the root LinearLayout, and passes slots 1 to 15 to the
 * superclass. The layout has no variables and no observed fields. The dirty-flag methods therefore
 * only record whether a rebind is still queued, and executeBindings just clears that record.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogDailyEnglishWordSettingBindingImpl extends LayoutDialogDailyEnglishWordSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the index at which mapBindings stores the view with that ID. The casts in
        // the private constructor read the same indexes, so renumbering an entry here means
        // changing the matching cast. Index 0 is kept for the root and is never listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_academic, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_all, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_cet4, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_cet6, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_different_regions, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_different_register, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_language_study, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_oxford, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_postgraduate, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_scb, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_subject, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rb_daily_list_atoz, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rb_daily_list_random, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rg_daily_word_sort, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogDailyEnglishWordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 16 is the root at index 0 plus the fifteen mapped views. It must exceed
        // the largest index in sViewsWithIds, or the last view has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDialogDailyEnglishWordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has
        // anything to react to. Each cast assumes the view with that ID has that class in the
        // layout; a mismatch throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag left on the root after mapping. setRootTag then records this
        // binding on the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after every view field and the root tag are set, so the
        // pass runs on a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 is the single dirty bit for the whole layout. Any nonzero value
                // keeps hasPendingBindings returning true until executeBindings resets it.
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
        // The layout declares no variables, so every variableId is refused and false comes back.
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
     * Java runs this initializer only after super(...) returns, so the field reads 0 during the
     * superclass constructor. invalidateAll then replaces the all-ones value with 1 before
     * construction ends.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
