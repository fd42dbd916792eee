/*
 * Concrete binding for fragment_tab_mine with no variables and no observed fields, so it only
 * tracks whether a rebind is pending. The constructor maps the layout into 18 slots: slot 0 the
 * root FrameLayout, slot 1 an inner LinearLayout with no id entry, and slots 2 to 17 the views
 * listed in sViewsWithIds. It then passes those slots to the parent in the parent's parameter
 * order. invalidateAll sets the one dirty flag and requests a rebind, and executeBindings just
 * clears it, since no expression updates any view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentTabMineBindingImpl extends FragmentTabMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor; for example
        // tv_about goes to slot 14 and becomes the tvAbout argument.
        sViewsWithIds.put(R.id.cl_upgrade_hint, 2);
        sViewsWithIds.put(R.id.tv_upgrade_six, 3);
        sViewsWithIds.put(R.id.upgrade_icon, 4);
        sViewsWithIds.put(R.id.member_centre_ll, 5);
        sViewsWithIds.put(R.id.buy_hint_image, 6);
        sViewsWithIds.put(R.id.tv_member_centre, 7);
        sViewsWithIds.put(R.id.tv_member_centre_hint, 8);
        sViewsWithIds.put(R.id.tv_share_to_other, 9);
        sViewsWithIds.put(R.id.tv_grade, 10);
        sViewsWithIds.put(R.id.tv_setting, 11);
        sViewsWithIds.put(R.id.tv_feedback, 12);
        sViewsWithIds.put(R.id.ic_feedback_alert, 13);
        sViewsWithIds.put(R.id.tv_about, 14);
        sViewsWithIds.put(R.id.iv_app_promotion_container, 15);
        sViewsWithIds.put(R.id.iv_banner_promotion_container, 16);
        sViewsWithIds.put(R.id.copyright, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is kept only here and never exposed, since the parent has no field for it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag exists, so assigning it marks the whole binding dirty.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work there is; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
