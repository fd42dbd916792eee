/*
 * Implements the pad book index binding for a layout with a LinearLayout root and no variables or
 * includes. mapBindings collects the root and seven id-mapped views into an eight-slot array. The
 * private constructor then casts each slot to its view type in the order the superclass
 * constructor expects. The dirty flag only records that a rebind was requested, and
 * executeBindings does nothing beyond clearing it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentPadBookIndexBindingImpl extends FragmentPadBookIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor: slot 1 is the tab
        // indicator and slot 7 is the pager.
        sViewsWithIds.put(R.id.tab_indicator, 1);
        sViewsWithIds.put(R.id.space_left, 2);
        sViewsWithIds.put(R.id.iv_tab_indicator01, 3);
        sViewsWithIds.put(R.id.space_middle, 4);
        sViewsWithIds.put(R.id.iv_tab_indicator02, 5);
        sViewsWithIds.put(R.id.space_right, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPadBookIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven views at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPadBookIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.widgets.FontTextView) bindings[3]
            , (cn.telleto.android.digitize.widgets.FontTextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (cn.telleto.android.digitize.widgets.SlidingTab2Layout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by requesting a first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Resets all flags; with no binding expressions in this layout, no views need
            // updating.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
