/*
 * Binds the lesson intro detail layout, which has nine view slots, two included sub-bindings
 * (toolbar and loading) and five id-only views that the superclass holds as fields. The two
 * includes are watched as local fields 0 and 1. A change in either sets its own dirty bit, and
 * invalidateAll sets bit 2. executeBindings clears the mask and then runs each include's pending
 * bindings. No layout variables are declared, so nothing in this binding is pushed into views
 * directly.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLessonIntroDetailBindingImpl extends FragmentLessonIntroDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine slots that mapBindings fills. setIncludes(0, …) says the toolbar
        // include sits inside slot 0 and takes slot 2; setIncludes(1, …) says the loading include
        // sits inside slot 1 and takes slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        sIncludes.setIncludes(1, 
            new String[] {"layout_loading_bd"},
            new int[] {3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_loading_bd});
        // Views found only by id, not by a binding tag; each id is mapped to the slot (4 to 8)
        // that the constructor later casts and hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.web_view_content, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_reload, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.user_login_tip, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.free_taste_btn, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.open_member_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentLessonIntroDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a nine-entry array indexed by slot,
        // so the private constructor can pass ready views to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLessonIntroDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two includes that onFieldChange switches on. Each cast
        // index must agree with the static tables, e.g. bindings[7] is the view registered under
        // free_taste_btn.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Registers both includes as contained by this binding; this happens before invalidateAll
        // below, which calls into both.
        setContainedBinding(this.includeLayoutLoading);
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used for mapping so it is not left on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with bit 2 alone; the includes keep their own dirty state,
                // so each is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        includeToolbarLayout.invalidateAll();
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own mask first, then each include; any pending work in any of the three returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every id is reported as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading include and slot 1 the toolbar; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the all-properties id (0) marks bit 0; returning true tells the caller
                    // this binding is now dirty.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so both includes run on this fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read because no view here depends on it; the real
            // work is done by the two executeBindingsOn calls.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
        executeBindingsOn(includeLayoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include.layoutLoading
        flag 1 (0x2L): include.toolbarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
