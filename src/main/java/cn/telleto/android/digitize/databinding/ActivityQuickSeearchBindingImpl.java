/*
 * Wires the activity_quick_seearch layout's views into ActivityQuickSeearchBinding and keeps its
 * two included input bindings in step with it. The public constructor has mapBindings place every
 * view into an 11-slot array, then passes the slots to the base constructor and registers both
 * includes as contained bindings. The layout binds no variables of its own, so a binding pass only
 * clears the dirty flags and runs the includes' pending bindings. The dirty flags are guarded by
 * synchronized(this) and record which include changed. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on both includes.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityQuickSeearchBindingImpl extends ActivityQuickSeearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 and 2 are the include containers, 3 and 4 are the
        // included bindings, and 5 to 10 are the id-addressed views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Slot 1, the banner LinearLayout, holds the Chinese-input include, whose binding lands in
        // slot 3; slot 2 holds the English include, whose binding lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_reference_book_input_bd"},
            new int[] {3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_reference_book_input_bd});
        sIncludes.setIncludes(2, 
            new String[] {"layout_reference_english_book_input_bd"},
            new int[] {4},
            new int[] {cn.telleto.android.digitize.R.layout.layout_reference_english_book_input_bd});
        // Maps view ids to slots so mapBindings can place views that have an id but no binding
        // expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_quick_tab, 5);
        sViewsWithIds.put(R.id.tab_quick_cn, 6);
        sViewsWithIds.put(R.id.tab_quick_en, 7);
        sViewsWithIds.put(R.id.iv_book_name, 8);
        sViewsWithIds.put(R.id.iv_book_subtitle, 9);
        sViewsWithIds.put(R.id.view_blank, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityQuickSeearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityQuickSeearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: index 0 watches includeInputEn and index 1 watches includeInputCn,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (cn.telleto.android.digitize.databinding.LayoutReferenceBookInputBdBinding) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookInputBdBinding) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Makes the include send its rebind requests through this binding instead of scheduling a
        // pass of its own.
        setContainedBinding(this.includeInputCn);
        setContainedBinding(this.includeInputEn);
        // Clears the lookup tag the view carried for mapping, which leaves the view's tag free for
        // app code.
        this.llBannerContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout flag from the flag mapping; it replaces the all-ones
                // start value, so one full pass is pending.
                mDirtyFlags = 0x4L;
        }
        includeInputCn.invalidateAll();
        includeInputEn.invalidateAll();
        // Schedules a binding pass instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either include still has work; for example, flags of 0
            // with includeInputCn dirty still return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeInputCn.hasPendingBindings()) {
            return true;
        }
        if (includeInputEn.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeInputEn((cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookInputBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeInputCn((cn.telleto.android.digitize.databinding.LayoutReferenceBookInputBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeInputEn(cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookInputBdBinding IncludeInputEn, int fieldId) {
        // Only fieldId 0 counts as a change of the include; then flag 0x1 is set and returning
        // true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeInputCn(cn.telleto.android.digitize.databinding.LayoutReferenceBookInputBdBinding IncludeInputCn, int fieldId) {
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
        super.setLifecycleOwner(lifecycleOwner);
        includeInputCn.setLifecycleOwner(lifecycleOwner);
        includeInputEn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing here reads the flags, so they are only reset; the includes' own passes do
            // the binding work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeInputCn);
        executeBindingsOn(includeInputEn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeInputEn
        flag 1 (0x2L): includeInputCn
        flag 2 (0x4L): null
    flag mapping end*/
}
