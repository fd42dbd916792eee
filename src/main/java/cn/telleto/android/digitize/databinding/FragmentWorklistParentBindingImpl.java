/*
 * Binds a fixed layout whose only changing content is two hint text views, filled from string
 * resources through an HTML-rendering adapter. The constructor maps the view tree into an array
 * and passes the indexed views to the superclass. It then clears their tags and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings reads and
 * clears the flags under the lock and, when that bit is set, renders both hints. There are no
 * variables and no observed fields, so the hints are only re-rendered when the binding is
 * invalidated again.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentWorklistParentBindingImpl extends FragmentWorklistParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions take slots 3 to 5; slots 0 to 2 hold the root and
        // the two hint views that have bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_parent_title, 3);
        sViewsWithIds.put(R.id.btn_parent_invitation, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWorklistParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the total number of slots: the root at 0, the expression views at 1 and
        // 2, and the three id-only views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWorklistParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views during mapping.
        this.mboundView0.setTag(null);
        this.tvParentHint1.setTag(null);
        this.tvParentHint2.setTag(null);
        setRootTag(root);
        // Without this first invalidate the hints would never be set, because nothing else marks
        // this binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so assigning it sets every flag there
                // is.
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
        // With no variables declared, every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a flag set during the update
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both the initial all-ones value and the 0x1 set by invalidateAll pass this test.
        if ((dirtyFlags & 0x1L) != 0) {
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvParentHint1, tvParentHint1.getResources().getString(R.string.homework_parent_hint1));
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvParentHint2, tvParentHint2.getResources().getString(R.string.homework_parent_hint2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
