/*
 * Concrete binding for the "more learn" layout. The root LinearLayout has its own id, so it fills
 * slot 0 and becomes moreLearnLl rather than a private root field. The six other id'd views go
 * into slots 1 to 6 through the static table. No variables or expressions exist, so a single dirty
 * flag tracks whether a rebind is pending.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentHomeMoreLearnLayoutBindingImpl extends FragmentHomeMoreLearnLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers chosen here decide the array indexes read in the constructor. For example,
        // add_icon is 3, so bindings[3] becomes addIcon.
        sViewsWithIds.put(R.id.rl_add_more_column, 1);
        sViewsWithIds.put(R.id.ll_add, 2);
        sViewsWithIds.put(R.id.add_icon, 3);
        sViewsWithIds.put(R.id.add_text, 4);
        sViewsWithIds.put(R.id.hint1, 5);
        sViewsWithIds.put(R.id.hint2, 6);
    }

    public FragmentHomeMoreLearnLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: root slot 0 plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMoreLearnLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // moreLearnLl is the root from slot 0. Its layout tag is cleared before setRootTag stores
        // this binding on the root.
        this.moreLearnLl.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any variable id is accepted without being stored, since the layout declares none.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
