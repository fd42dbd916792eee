/*
 * Concrete binding for the pad home layout, owning a nested LayoutHomeBannerBinding and keeping it
 * in step. mapBindings fills seven slots: 0 is the root ConstraintLayout, 1 is the LinearLayout
 * holding the include, 2 is the banner binding, and 3 to 6 are views found by id. The banner is
 * observed as local field 0, so a change reported for it sets flag 0x1L through onFieldChange.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * banner.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class PadHomeMainFrgamentLayoutBindingImpl extends PadHomeMainFrgamentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the count given to mapBindings. Inside slot 1, the include named
        // layout_home_banner is inflated from R.layout.layout_home_banner into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_banner"},
            new int[] {2},
            new int[] {R.layout.layout_home_banner});
        sViewsWithIds = new SparseIntArray();
        // Views reached by id take slots 3 to 6, after the root, the include's parent and the
        // include itself.
        sViewsWithIds.put(R.id.columns_item_title, 3);
        sViewsWithIds.put(R.id.compost_robot_list, 4);
        sViewsWithIds.put(R.id.fl_home_content, 5);
        sViewsWithIds.put(R.id.layout_probation, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public PadHomeMainFrgamentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PadHomeMainFrgamentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is already a LayoutHomeBannerBinding built by mapBindings for the include,
        // not a View, so the cast goes straight to the binding type.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ComposeView) bindings[4]
            , (FrameLayout) bindings[5]
            , (LayoutHomeBannerBinding) bindings[2]
            , (FrameLayout) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the banner's container, so rebind requests from the banner are routed
        // through this binding.
        setContainedBinding(this.includeHomeBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, standing for the whole layout. The banner flag 0x1L is not
                // needed here because the banner is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        includeHomeBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the banner counts, so a rebind that is due only
        // in the banner still returns true.
        if (includeHomeBanner.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same owner so that any lifecycle-aware observation inside it follows
        // this binding's lifecycle.
        this.includeHomeBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the banner, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHomeBanner((LayoutHomeBannerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting 0x1L tells ViewDataBinding that a rebind is needed; any other
     * fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeIncludeHomeBanner(LayoutHomeBannerBinding IncludeHomeBanner, int fieldId) {
        // field id 0 means all properties of the included binding
        if (fieldId == 0) {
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
            // No expression of this layout reads flag 0x1L or 0x2L, so the flags are only reset.
            mDirtyFlags = 0;
        }
        // Runs the banner's pending bindings as part of this pass, so the banner does not stay
        // pending.
        executeBindingsOn(includeHomeBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHomeBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
