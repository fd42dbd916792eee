/*
 * Binds the activity_review_result_new layout to the view fields declared by its abstract parent
 * and keeps an included content binding in step. mapBindings fills a nine-slot array from the
 * include table and the id table. Each slot is then cast into the parent constructor in parameter
 * order. With no variables of its own, its dirty mask only signals that the child needs work.
 * Invalidation, pending checks, the lifecycle owner and execution all pass through to
 * includeResultContent, and flag writes happen under the instance lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityReviewResultNewBindingImpl extends ActivityReviewResultNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the share card at 1, the included binding at 2, and the six
        // id-bearing views at 3 through 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Only slot 1 hosts an include; its layout_review_result_content_new_bd binding is stored
        // at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_review_result_content_new_bd"},
            new int[] {2},
            new int[] {R.layout.layout_review_result_content_new_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_review_close, 3);
        sViewsWithIds.put(R.id.ll_bottom_btns, 4);
        sViewsWithIds.put(R.id.btn_result_share, 5);
        // btn_result_next takes slot 6 and is passed first to the parent constructor, as
        // btnResultNext.
        sViewsWithIds.put(R.id.btn_result_next, 6);
        sViewsWithIds.put(R.id.iv_left_close, 7);
        sViewsWithIds.put(R.id.iv_right_close, 8);
    }

    public ActivityReviewResultNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 matches the IncludedLayouts size, which is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityReviewResultNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: for example,
        // btnResultNext is slot 6 and btnResultShare is slot 5.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutReviewResultContentNewBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.clReviewResultRoot.setTag(null);
        this.cvShareContent.setTag(null);
        // Links the include so this binding drives its rebinding and hears its changes.
        setContainedBinding(this.includeResultContent);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the refresh bit alone; the child is invalidated separately on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        includeResultContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first, and the child is asked
            // only if they are all clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeResultContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable ids are recognised and none are stored; the method still returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the child's LiveData observers follow the same lifecycle.
        includeResultContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included binding, the only watched field; any other slot id
                // returns false.
                return onChangeIncludeResultContent((cn.telleto.android.digitize.databinding.LayoutReviewResultContentNewBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeResultContent(cn.telleto.android.digitize.databinding.LayoutReviewResultContentNewBdBinding IncludeResultContent, int fieldId) {
        // Only a whole-object change (fieldId 0) sets bit 0x1; other field ids are ignored.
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
            // Nothing in this layout reads the flags, so they are reset and the work is delegated
            // to the child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeResultContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeResultContent
        flag 1 (0x2L): null
    flag mapping end*/
}
