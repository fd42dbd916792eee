/*
 * Concrete binding for the word page layout: at construction it walks the inflated hierarchy once
 * with mapBindings, filling a 14-slot array with views and with the included loading binding. It
 * then passes those slots to the parent constructor in its parameter order. No variables are
 * bound, so a rebind only forwards execution to the included loading binding. A long bit field,
 * guarded by synchronizing on this, records pending work: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it together with the included
 * binding's own state.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWordPageBindingImpl extends FragmentWordPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 matches the slot count given to mapBindings; setIncludes on index 0 records
        // that the root (slot 0) contains layout_loading_bd, whose binding is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_bd"},
            new int[] {4},
            new int[] {cn.telleto.android.digitize.R.layout.layout_loading_bd});
        // Maps view ids to slots in the bindings array; slots 0 and 1 have no entry here and are
        // the two views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.swipe_target, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.free_word_to_buy, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_reload, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_activate, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.pay_fragment_container, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_activate, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.experience_search_word_title, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.experience_search_word_hint, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rc_recommend_word, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWordPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array and must cover the highest slot used, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWordPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means the included binding is observed as field 0, which
        // onFieldChange routes; each slot is cast in parameter order, e.g. bindings[12] becomes
        // experienceSearchWordHint.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[4]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included binding as contained in this one so it is driven from this
        // binding rather than on its own.
        setContainedBinding(this.includeLayoutLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping, leaving the tag free
        // for other code.
        this.mboundView0.setTag(null);
        this.swipContentView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for everything; the included binding keeps its own flags, so it
                // is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, so callers that wait for
        // pending bindings wait for both.
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id and value are ignored and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so the same owner is forwarded to
        // it.
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the included binding sets dirty bit 0x1; other field ids leave
            // the flags untouched and return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change arriving during execution sets
            // them again instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        // The only binding work is executing the included binding's pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeLayoutLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
