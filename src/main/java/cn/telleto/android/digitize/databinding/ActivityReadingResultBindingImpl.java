/*
 * Fills the reading-result binding from a view tree and keeps a dirty-flag word that tells whether
 * a rebind is pending. The public constructor asks mapBindings for a 7-slot array, using the two
 * static tables to place each id and the include. The private constructor then casts those slots
 * into the superclass fields. invalidateAll, hasPendingBindings and executeBindings all share
 * mDirtyFlags under this object's lock. The vm variable is stored, but no view reads it here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReadingResultBindingImpl extends ActivityReadingResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1–4 and 6 are the views with ids, and 5 is the included
        // layout. The include's parent is index 0, the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_review_result_content_bd"},
            new int[] {5},
            new int[] {cn.telleto.android.digitize.R.layout.layout_review_result_content_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot. For example, btnResultNext lands in slot 1, which the
        // private constructor casts to MaterialButton for the btnResultNext field.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btnResultNext, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btnResultShare, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cv_share_content, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ivReviewClose, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_bottom_btns, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadingResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has to exist before the private constructor runs, so it is computed in
        // the this() argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReadingResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Registers the include as contained by this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.layoutResultContent);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag then stores this binding on the
        // root, so a later bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first rebind. It also replaces the all-ones start value of mDirtyFlags with
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag value this class ever assigns.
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
        // Only the id BR.vm is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable java.lang.Object Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and no change can lead to a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; the call only clears the pending state, so hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
