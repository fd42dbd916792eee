/*
 * Concrete binding for the home tab layout. It maps the root, an inner LinearLayout that hosts an
 * include, the included pop-up binding and six id'd views into one array of nine slots. The
 * included binding is watched as local field 0. A change in it sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. Invalidation, pending checks, lifecycle owner and binding passes are
 * all forwarded to the included binding, so both rebind together.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class FragmentHomeTabBindingImpl extends FragmentHomeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total. The view in slot 1 hosts an include of
        // layout_tab_drop_popwindow_bd, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_tab_drop_popwindow_bd"},
            new int[] {2},
            new int[] {R.layout.layout_tab_drop_popwindow_bd});
        // Id'd views take slots 3 to 8. For example, view_pager is 5, so bindings[5] becomes
        // viewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.fl_pager_root, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.view_layout_cover, 6);
        sViewsWithIds.put(R.id.ll_unit_drop_content, 7);
        sViewsWithIds.put(R.id.fl_unit_drop_panel, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentHomeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 matches slots 0 to 8: root, include host, include, and six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves observer slot 0 for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBdBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Makes this binding the container of the included one, so the included binding's changes
        // reach onFieldChange as local field 0.
        setContainedBinding(this.includeDropPop);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the include host have no ids, so their layout tags are cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, the full-invalidate bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so it rebinds in the same pass.
        includeDropPop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding also counts as pending here.
        if (includeDropPop.hasPendingBindings()) {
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
        // Passes the same owner to the included binding so it observes with the same lifecycle.
        includeDropPop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding. Any other id falls through and returns
                // false.
                return onChangeIncludeDropPop((cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBdBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means any property of the included binding changed
    private boolean onChangeIncludeDropPop(cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBdBinding IncludeDropPop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the include as changed, without clearing the 0x2 bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are cleared.
        executeBindingsOn(includeDropPop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
