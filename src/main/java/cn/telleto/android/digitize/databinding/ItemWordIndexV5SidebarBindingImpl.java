/*
 * Writes a WordIndexV5Info's name into the sidebar row's text view. setInfo sets bit 0x1 and
 * invalidateAll sets bit 0x2, and executeBindings takes and clears the bits under the lock and
 * sets tvIndexText when either is present. No observable is registered, so a change inside an info
 * object shows only after setInfo is called again or the binding is invalidated.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class ItemWordIndexV5SidebarBindingImpl extends ItemWordIndexV5SidebarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_header_vip is found by id into slot 2 and handed to the base, but executeBindings
        // never writes to it.
        sViewsWithIds.put(R.id.iv_header_vip, 2);
    }

    public ItemWordIndexV5SidebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWordIndexV5SidebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.indexTextLayout.setTag(null);
        this.tvIndexText.setTag(null);
        setRootTag(root);
        // The first pass runs with no info set, so the text view starts out cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidate rewrites the text.
                mDirtyFlags = 0x2L;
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
        // Only the id that setInfo reports is accepted, and any other id returns false without
        // effect.
        if (38 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.WordIndexV5Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.WordIndexV5Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps a setInfo that arrives mid-pass from being lost.
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.WordIndexV5Info info = mInfo;
        java.lang.String infoName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null info leaves infoName null, which clears tvIndexText.
                if (info != null) {
                    // read info.name
                    infoName = info.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndexText, infoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
