/*
 * Builds the daily-word setting binding. A static table places fifteen IDed views at slots 1 to 15
 * of a sixteen-slot array, and slot 0 holds the root LinearLayout. The private constructor casts
 * each slot to the type the superclass expects and then queues a rebind. The layout has no
 * variables or observed fields, so the remaining overrides only manage one dirty flag: set to 1 on
 * invalidation, reported while nonzero, and cleared by executeBindings.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogDailyWordSettingBindingImpl extends LayoutDialogDailyWordSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        // The radio group takes slot 2, right after the close button. The six count boxes follow
        // at 3 to 8 and the seven source boxes at 9 to 15.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rg_daily_word_sort, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_all, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_two, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_three, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_four, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_five, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_num_more, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_scb, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_chengyu, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_shuyu, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_wailaici, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_qingshengci, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_erhuaci, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cb_daily_source_yixingci, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogDailyWordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 16 is the root plus the fifteen mapped views. Adding an ID to the table above
        // also requires raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDialogDailyWordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameter list. For example, bindings[2] has to
        // land in the RadioGroup parameter, so the cast there must be RadioGroup or construction
        // throws.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root after mapping. The following setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the queued rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit this layout uses. The whole dialog is treated as one
                // unit.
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
        // With no layout variables, every variableId returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, since the local field count is 0, so no field change ever
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, but the superclass constructor still sees 0, because Java runs this
     * initializer after super(...) returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
