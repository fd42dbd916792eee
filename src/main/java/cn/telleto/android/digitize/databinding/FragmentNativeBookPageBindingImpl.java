/*
 * Implements the book page binding for a FrameLayout root that includes the word-show layout and
 * holds the loading views and tip text. mapBindings fills a six-slot array, and slot 1 receives
 * the included layout's binding as described by sIncludes. The private constructor hands the slots
 * to the superclass and registers the include as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the included binding
 * so the two stay in step, and changes reported by the include raise bit 0x1 of mDirtyFlags.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentNativeBookPageBindingImpl extends FragmentNativeBookPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the include, and the four id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root, includes the word-show layout, and that layout's binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_native_book_word_show_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_native_book_word_show_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.loadingImageView, 3);
        sViewsWithIds.put(R.id.tv_loading, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
    }

    public FragmentNativeBookPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNativeBookPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which is the
        // case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutNativeBookWordShowBdBinding) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Registers the include as a child of this binding so its changes are reported here.
        setContainedBinding(this.includeWordShow);
        this.webviewContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is kept separate from 0x1, which is set by
                // changes inside the include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full refresh here also refreshes its bindings.
        includeWordShow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending inside the include counts as pending here even when this binding's own
        // flags are 0.
        if (includeWordShow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes the same lifecycle.
        includeWordShow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeWordShow((cn.telleto.android.digitize.databinding.LayoutNativeBookWordShowBdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 on the include sets 0x1 and returns true; any other field id is ignored and
     * returns false.
     */
    private boolean onChangeIncludeWordShow(cn.telleto.android.digitize.databinding.LayoutNativeBookWordShowBdBinding IncludeWordShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then the include's pending bindings are run.
        executeBindingsOn(includeWordShow);
    }
    // flag 0x1L: includeWordShow changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
