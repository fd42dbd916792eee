/*
 * Binds the dictionary index screen, a LinearLayout root holding a frame, two view stubs, a
 * scroller bar, a list and a tip text. mapBindings walks the inflated tree once and fills a
 * seven-slot array: slot 0 is the root, and slots 1 to 6 are the views whose ids appear in
 * sViewsWithIds. The private constructor casts each slot and passes it to the parent class.
 * Because no variables or expressions are bound, every rebind only clears the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.widgets.QuickIndexBar;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import androidx.databinding.ViewStubProxy;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDictIndexBindingImpl extends FragmentDictIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // numbers start at 1 and must match the casts in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_index, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.guide_image_stub, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.loadingViewStub, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.qib_index_scroller, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_index_scroller_tip, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDictIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings is the array size, one slot for the root plus six for the
        // mapped ids; adding a mapped view means raising it and extending the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDictIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; slot 1 becomes the FrameLayout, slots 2 and 3
        // are wrapped in ViewStubProxy, and slots 4 to 6 are cast to their widget types.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (cn.telleto.android.digitize.widgets.QuickIndexBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Links each stub proxy to this binding, so a binding created when its stub inflates uses
        // this binding's component.
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the layout marker that mapBindings relied on, now that the view
        // has been matched.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag this binding uses; requestRebind then schedules
                // executeBindings.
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

    /**
     * Accepts no variable ids and always returns false, so the caller is told that none of its
     * variables was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; there are no expressions to evaluate here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
