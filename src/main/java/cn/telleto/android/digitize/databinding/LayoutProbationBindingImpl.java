/*
 * Binds the probation layout's views, which carry no data expressions. The constructor maps four
 * view slots from the inflated root and hands them to the parent class, and invalidateAll then
 * schedules one binding pass. With nothing to evaluate, executeBindings only clears the dirty
 * flags, and hasPendingBindings reports whether that pass is still due.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LayoutProbationBindingImpl extends LayoutProbationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 1 to 3 of the four-slot array that mapBindings returns; slot 0
        // holds the FrameLayout cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.experience_tip, 1);
        sViewsWithIds.put(R.id.experience_buy, 2);
        sViewsWithIds.put(R.id.fab_experience_close, 3);
    }

    public LayoutProbationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutProbationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots filled above: 2 is the TextView, 1 the AppCompatTextView
        // and 3 the button. The 0 is the local field count passed to the parent, since nothing
        // here is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (FloatingActionButton) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.llProbation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag this layout uses, and it stands for a full rebind.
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
        // Every variable id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags under the lock completes
            // the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
