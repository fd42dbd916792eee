/*
 * Binds a layout whose root is a LinearLayout for the FragmentPadSearchWordBinding base, locating
 * the root and eight views by id once, when constructed. It declares no variables: setVariable
 * refuses every id, and executeBindings does nothing but clear the dirty flags. After construction
 * the binding therefore only holds view references.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPadSearchWordBindingImpl extends FragmentPadSearchWordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow the argument order of the base constructor call below, and each is
        // cast to the matching view type; slot 0 is the root.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_pager_root, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_index_dictionary_name, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_index_dictionary, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tab_layout, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_index_dictionary_name, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.view_layout_cover, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.viewPager, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_search, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPadSearchWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPadSearchWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout is not of the class cast to here, construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the root has been found during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules the one pass that clears it again.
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
        // No variable id is accepted, so a caller that sets any variable receives false and
        // nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flags to 0, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by the constructor's invalidateAll, since field
     * initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
