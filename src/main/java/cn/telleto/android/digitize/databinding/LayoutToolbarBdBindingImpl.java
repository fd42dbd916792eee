/*
 * Concrete toolbar binding: it finds the toolbar's views once and wraps the word menu stub, so
 * that a binding created when the stub inflates can be driven from here. On its first bind pass it
 * installs the shared back-click behavior on the back icon. Later passes with no dirty bits skip
 * the back icon; they only forward the pass to the stub's binding once the stub has been inflated.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter;
import cn.telleto.android.digitize.widgets.CircleProgressBar;

public class LayoutToolbarBdBindingImpl extends LayoutToolbarBdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_toolbar_left1, 2);
        sViewsWithIds.put(R.id.ll_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(R.id.progress_toolbar, 5);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 6);
        sViewsWithIds.put(R.id.tv_toolbar_right2, 7);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 8);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 9);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 10);
        sViewsWithIds.put(R.id.tv_toolbar_right4, 11);
        sViewsWithIds.put(R.id.wordMenuViewStub, 12);
        // Ids cover indices 2 to 13. Index 0 is the root toolbar, and index 1, the back icon, is
        // found through its binding tag because it carries an expression.
        sViewsWithIds.put(R.id.toolbar_mask, 13);
    }

    public LayoutToolbarBdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 12 is a ViewStub, wrapped here in a ViewStubProxy before it is handed to the base
        // constructor as the wordMenuViewStub field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (CircleProgressBar) bindings[5]
            , (Toolbar) bindings[0]
            , (View) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[12])
            );
        this.ivBack.setTag(null);
        this.toolBar.setTag(null);
        // Linking the proxy to this binding lets the stub's inflated layout get its own binding
        // and be tracked as a child of this one.
        this.wordMenuViewStub.setContainingBinding(this);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only invalidateAll sets this flag, so the adapter call runs on the full pass after
            // construction and after any later invalidateAll, not on every rebind.
            ImageViewBindingAdapter.setCommonBackClick(this.ivBack, true);
        }
        // getBinding stays null until the stub is inflated and its layout has a binding; once both
        // hold, every pass here also runs that child's bindings.
        if (wordMenuViewStub.getBinding() != null) {
            executeBindingsOn(wordMenuViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
