/*
 * Concrete binding for fragment_home_main_v5_layout that finds every view once and tracks whether
 * a rebind is pending. The static tables tell mapBindings where each view lives: slot 0 is the
 * root ConstraintLayout, slot 1 the included title-input binding, and slots 2 to 11 the views
 * found by id. No variables are bound, so rebinding only clears mDirtyFlags, while invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also pass through to
 * llHomeTitleInput. Apart from its initializer, every access to mDirtyFlags is synchronized on
 * this.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentHomeMainV5LayoutBindingImpl extends FragmentHomeMainV5LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 12 slots, one per entry in the bindings array that mapBindings fills: 0 is the
        // root, 1 is the include, and 2 to 11 are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at slot 0, the root. Its binding is built from
        // layout_home_title_input_v5_bd and stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_title_input_v5_bd"},
            new int[] {1},
            new int[] {R.layout.layout_home_title_input_v5_bd});
        // Maps each view id to its slot in the bindings array. The constructor's casts depend on
        // these exact indices, so a new id needs a new slot and the count 12 must grow with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.ic_home_menu, 3);
        sViewsWithIds.put(R.id.iv_home_menu_alert, 4);
        sViewsWithIds.put(R.id.iv_detail, 5);
        sViewsWithIds.put(R.id.iv_gift_promotion_container, 6);
        sViewsWithIds.put(R.id.iv_logo_v5, 7);
        sViewsWithIds.put(R.id.ic_v5_home_name, 8);
        sViewsWithIds.put(R.id.upgrade_hint, 9);
        sViewsWithIds.put(R.id.rv_column_content, 10);
        sViewsWithIds.put(R.id.iv_home_float_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeMainV5LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 12-slot array, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMainV5LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot, id 0, for the included binding, matching
        // onFieldChange. Arguments follow the abstract constructor's order, not slot order; for
        // example, slot 3 goes to icHomeMenu and slot 8 to icV5HomeName.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutHomeTitleInputV5BdBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.llHomeTitleInput);
        // Stores this binding on the root view so bind can find it later.
        setRootTag(root);
        // Must run last because it calls llHomeTitleInput, which super set above. mDirtyFlags has
        // already taken its all-ones initial value, and this call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the whole-layout bit, and drops any per-include bits;
                // the child is invalidated separately below, outside the lock.
                mDirtyFlags = 0x2L;
        }
        llHomeTitleInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released. A parent whose flags are 0 still reports pending
        // work when the child has any.
        if (llHomeTitleInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and never reads variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner; otherwise it would keep its previous one.
        super.setLifecycleOwner(lifecycleOwner);
        llHomeTitleInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only slot; any other id returns false and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHomeTitleInput((cn.telleto.android.digitize.databinding.LayoutHomeTitleInputV5BdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHomeTitleInput(cn.telleto.android.digitize.databinding.LayoutHomeTitleInputV5BdBinding LlHomeTitleInput, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks flag 0 (0x1). Any fieldId other than 0 returns false and leaves the
                    // flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change the child reports during its
            // own pass sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work.
        executeBindingsOn(llHomeTitleInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHomeTitleInput
        flag 1 (0x2L): null
    flag mapping end*/
}
