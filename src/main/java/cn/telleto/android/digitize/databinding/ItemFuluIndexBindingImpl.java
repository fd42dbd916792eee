/*
 * Concrete binding for item_fulu_index: it fills a TextView with a title taken from the bound
 * FuluIndexInfo. mapBindings finds the root LinearLayout and the TextView by their tags and places
 * them in a two-slot array. setFulu sets dirty bit 0x1, notifies BR.fulu and requests a rebind. On
 * the next frame, executeBindings clears the flags and writes the title. setAuth stores and
 * announces its value, but executeBindings reads only mFulu. setVariable routes BR.fulu and
 * BR.auth to these setters.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFuluIndexBindingImpl extends ItemFuluIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Has no id in the layout, so it is found only through its binding tag, at slot 1.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemFuluIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the tagged TextView at 1. No id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFuluIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Both views carried marker tags, so both are cleared.
        this.mboundView1.setTag(null);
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
        // Returns true for BR.fulu or BR.auth and false for any other id, with nothing changed in
        // that case.
        boolean variableSet = true;
        if (cn.telleto.android.digitize.BR.fulu == variableId) {
            setFulu((cn.telleto.android.digitize.pojo.FuluIndexInfo) variable);
        }
        else if (cn.telleto.android.digitize.BR.auth == variableId) {
            // Null passes and clears mAuth. A non-Boolean value throws ClassCastException.
            setAuth((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFulu(@Nullable cn.telleto.android.digitize.pojo.FuluIndexInfo Fulu) {
        this.mFulu = Fulu;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear it. An update
            // that arrives during a rebind therefore sets the bit again and is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.telleto.android.digitize.BR.fulu);
        super.requestRebind();
    }

    @Override
    public void setAuth(@Nullable Boolean Auth) {
        this.mAuth = Auth;
        // Unlike setFulu, this leaves mDirtyFlags as it is. The rebind it requests still runs
        // executeBindings, and executeBindings rewrites the title from mFulu.
        notifyPropertyChanged(cn.telleto.android.digitize.BR.auth);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before mFulu is read. A setFulu that lands after this point marks the
        // binding dirty again and requests another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the row's title: the entry's title, else its word (a category row's name)
        cn.telleto.android.digitize.pojo.BianxiWordInfo word = mFulu == null ? null : mFulu.getBianxiWord();
        // For example, title "" with word "abc" gives "abc", title null also gives "abc", and
        // title "Def" gives "Def". A null mFulu or a null getBianxiWord() gives null.
        String title = word == null ? null : (word.getTitle() == null || word.getTitle().isEmpty() ? word.getWord() : word.getTitle());
        // A null title leaves the TextView showing empty text. The adapter skips setText when the
        // text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }

    /**
     * Reset to 0x1 by the constructor. setFulu ORs in 0x1, and executeBindings sets it back to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
