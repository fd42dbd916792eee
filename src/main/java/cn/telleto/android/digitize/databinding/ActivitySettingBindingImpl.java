/*
 * Concrete binding for activity_setting. Static tables tell mapBindings where the included toolbar
 * and each view with an id sit in a 25-slot array, and the private constructor casts each slot
 * into its base-class field. No variable is stored, so the only observed state is the toolbar
 * binding, tracked as local field 0. Changes set bits in mDirtyFlags, and executeBindings clears
 * them and rebinds the toolbar. Each method reads and writes the flags inside synchronized(this).
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.BR;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the array size: slot 0 is the root LinearLayout, slot 1 is the included toolbar,
        // and slots 2 to 24 are the views with ids. The constructor passes the same count to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The view in slot 0 includes layout_toolbar_bd, and that include's binding goes in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        // Each id maps to a slot that the constructor must cast to the same type. For example,
        // fl_choose_role is put at 11 and read back from bindings[11] as the FrameLayout
        // flChooseRole.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_define_show_ll, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_define_show_tv, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_define_show_arrow, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_define_show_line, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.setting_font_size, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.setting_font_size_divider, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sc_overapp_status_switch, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_remind, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_cache_manage, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_choose_role, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_choose_role, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_choose_role_current, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.layout_app_type, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_app_type, 15);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_debugger, 16);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_web_debug, 17);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_web_debug, 18);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_web_debug, 19);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_adgz_debug, 20);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_client_debug, 21);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_app_type_debug, 22);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_app_purchase_debug, 23);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_exit_account, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included toolbar, which is
        // the case that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Links the toolbar binding to this one as its container; invalidation, lifecycle owner
        // and rebinds are still forwarded to it explicitly below.
        this.setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the bit tied to no field, so the flags become 0x2 whatever
                // they were before.
                mDirtyFlags = 0x2L;
        }
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts even when this binding's own flags are 0.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and the flags are untouched; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; for example, flags of 0x0 become 0x1.
        // Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags before the rebind means a change that arrives during the rebind
            // sets them again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
