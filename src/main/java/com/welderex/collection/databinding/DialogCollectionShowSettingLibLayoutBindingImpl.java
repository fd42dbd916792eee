/*
 * Concrete binding for dialog_collection_show_setting_lib_layout, a layout with 24 views that have
 * ids and no includes or variables. The static sViewsWithIds table gives each view id a slot from
 * 1 to 24, and mapBindings fills a 25-slot array whose slot 0 is the root LinearLayout. The
 * private constructor casts each slot to the type its parameter position needs and passes them all
 * to the parent. After construction the only state is a dirty flag, which executeBindings clears
 * because there are no expressions to evaluate.
 */
package com.welderex.collection.databinding;

import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welderex.collection.R;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCollectionShowSettingLibLayoutBindingImpl extends DialogCollectionShowSettingLibLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so every non-root view is located by its id alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the private constructor reads. Changing one without
        // the other hands the parent the wrong view, or throws ClassCastException at the cast.
        sViewsWithIds.put(com.welderex.collection.R.id.ame_divider, 1);
        sViewsWithIds.put(com.welderex.collection.R.id.ame_toggle, 2);
        sViewsWithIds.put(com.welderex.collection.R.id.ame_word, 3);
        sViewsWithIds.put(com.welderex.collection.R.id.chinese_pinyin_divider, 4);
        sViewsWithIds.put(com.welderex.collection.R.id.chinese_pinyin_ll, 5);
        sViewsWithIds.put(com.welderex.collection.R.id.chinese_pinyin_toggle, 6);
        sViewsWithIds.put(com.welderex.collection.R.id.chinese_pinyin_word, 7);
        sViewsWithIds.put(com.welderex.collection.R.id.confirm_btn, 8);
        sViewsWithIds.put(com.welderex.collection.R.id.define_divider, 9);
        sViewsWithIds.put(com.welderex.collection.R.id.define_ll, 10);
        sViewsWithIds.put(com.welderex.collection.R.id.define_toggle, 11);
        sViewsWithIds.put(com.welderex.collection.R.id.define_word, 12);
        sViewsWithIds.put(com.welderex.collection.R.id.fanti_divider, 13);
        sViewsWithIds.put(com.welderex.collection.R.id.fanti_ll, 14);
        sViewsWithIds.put(com.welderex.collection.R.id.fanti_toggle, 15);
        sViewsWithIds.put(com.welderex.collection.R.id.fanti_word, 16);
        sViewsWithIds.put(com.welderex.collection.R.id.pinyin_divider, 17);
        sViewsWithIds.put(com.welderex.collection.R.id.pinyin_ll, 18);
        sViewsWithIds.put(com.welderex.collection.R.id.pinyin_toggle, 19);
        sViewsWithIds.put(com.welderex.collection.R.id.pinyin_word, 20);
        sViewsWithIds.put(com.welderex.collection.R.id.pos_ame_ll, 21);
        // The zici group has a layout, toggle and word but no divider entry, unlike the pinyin,
        // define and fanti groups, which have all four.
        sViewsWithIds.put(com.welderex.collection.R.id.zici_ll, 22);
        sViewsWithIds.put(com.welderex.collection.R.id.zici_toggle, 23);
        sViewsWithIds.put(com.welderex.collection.R.id.zici_word, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCollectionShowSettingLibLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 25 is the root at slot 0 plus the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogCollectionShowSettingLibLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 24. The casts show dividers as plain Views, toggles as
        // ImageViews, words and confirm_btn as TextViews, and the groups as RelativeLayouts.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // The root is not in the id table, and mapBindings puts it at slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate-all bit; requestRebind then schedules
                // executeBindings.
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
        // No variables are declared in this layout, so every variableId is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1. Only zero
     * versus nonzero is ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
