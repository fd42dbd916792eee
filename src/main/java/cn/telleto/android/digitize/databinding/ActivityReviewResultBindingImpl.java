/*
 * Connects the review result screen's layout to its view references and keeps one included content
 * layout in step with it. The static tables tell mapBindings which slot of an eight-slot array
 * each view lands in. The private constructor then casts those slots into the fields of the
 * abstract parent. The only observed field is the included binding, so invalidation, pending
 * checks, the lifecycle owner and rebinding are all forwarded to it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class ActivityReviewResultBindingImpl extends ActivityReviewResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the card hosting the include, 2 the included binding, and
        // 3 to 7 the views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 includes layout_review_result_content_bd, whose binding is stored in
        // slot 2 and reaches the parent constructor as includeResultContent.
        sIncludes.setIncludes(1, 
            new String[] {"layout_review_result_content_bd"},
            new int[] {2},
            new int[] {R.layout.layout_review_result_content_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_review_close, 3);
        sViewsWithIds.put(R.id.ll_bottom_btns, 4);
        sViewsWithIds.put(R.id.btn_result_share, 5);
        sViewsWithIds.put(R.id.iv_left_close, 6);
        sViewsWithIds.put(R.id.iv_right_close, 7);
    }

    public ActivityReviewResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the parent constructor, so it is evaluated as an argument
        // of this delegating call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReviewResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot for watching the included binding, matched by
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags that served only to locate these views while mapping.
        this.clReviewResultRoot.setTag(null);
        this.cvShareContent.setTag(null);
        // Registers the include as a child so this binding rebinds it and watches it for changes.
        setContainedBinding(this.includeResultContent);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run by this point; invalidateAll
        // replaces it with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because the full-refresh bit 0x2 covers every earlier
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next bind refresh the included content, not
        // just this layout.
        includeResultContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout counts as pending here, even when no flags of
        // this binding are set.
        if (includeResultContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData in the included layout is observed on the
        // same lifecycle.
        includeResultContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeResultContent((cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeResultContent(cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding IncludeResultContent, int fieldId) {
        // fieldId 0 means the whole included binding changed; any other id returns false and marks
        // nothing.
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
            // The flags are cleared without being read, since no expression of this layout depends
            // on them; only the child has work to do.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this same pass.
        executeBindingsOn(includeResultContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeResultContent
        flag 1 (0x2L): null
    flag mapping end*/
}
