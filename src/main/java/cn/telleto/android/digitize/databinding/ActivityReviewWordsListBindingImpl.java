/*
 * Fills the words-list binding from a view tree and ties the included toolbar binding into its
 * refresh cycle. mapBindings builds a 6-slot array from sIncludes and sViewsWithIds. The private
 * constructor then casts the slots in the superclass's parameter order, which is not slot order.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on the toolbar. mDirtyFlags is read and written under this object's lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReviewWordsListBindingImpl extends ActivityReviewWordsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar include under the root fills slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Parent index 0 means the include is a direct child of the root.
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_bd"},
            new int[] {4},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are not in id order: ll_progress_content is 3, tab_review_words 1,
        // words_view_pager 2 and progress_bar 5, and slot 4 is the toolbar.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_progress_content, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_review_words, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.words_view_pager, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.progress_bar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReviewWordsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6-slot array is computed in the this() argument, because the private constructor
        // needs it before doing anything else.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReviewWordsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked order: bindings[4] becomes includeToolbarLayout, [3] llProgressContent, [1]
        // tabReviewWords, [2] wordsViewPager and [5] progressBar, matching the superclass
        // parameters. Swapping two of them would fail at the casts.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Makes the toolbar a contained binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.includeToolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's lookup tag is cleared after mapping, and setRootTag then links this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start; the all-ones initial value of mDirtyFlags is
        // replaced by 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh covers the included layout.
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
        // Pending toolbar work is reported as pending here, because it only runs when this binding
        // executes.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is refused, since this layout declares none.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its observers follow this screen's lifecycle.
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included toolbar; any change to it marks flag 0x1.
        if (localFieldId == 0 && fieldId == cn.telleto.android.digitize.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With the flags reset, only the included toolbar's bindings run; no view in this layout
        // is updated here.
        executeBindingsOn(includeToolbarLayout);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
