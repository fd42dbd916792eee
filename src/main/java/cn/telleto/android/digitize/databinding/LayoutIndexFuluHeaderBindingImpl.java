/*
 * Fills the header's two text views from a FuluIndexInfo. setInfo stores the object, sets dirty
 * bit 0x1, notifies with id 38 and requests a rebind, while invalidateAll sets 0x2 instead.
 * executeBindings reads the name and child count only when either bit is set. It writes both views
 * in the same step, so the title and the formatted count come from the same object.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;

public class LayoutIndexFuluHeaderBindingImpl extends LayoutIndexFuluHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ivHeaderVip is located by its id into slot 3, while slots 0 to 2 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_header_vip, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutIndexFuluHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutIndexFuluHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by tag are reset here, and ivHeaderVip is not touched.
        this.tvHotWordHeader.setTag(null);
        this.tvHotWordNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 38 is the one setInfo reports through notifyPropertyChanged. Other ids return false,
        // so the caller knows nothing was bound.
        if (38 == variableId) {
            setInfo((FuluIndexInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FuluIndexInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setInfo arriving mid-bind sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuluIndexInfo info = mInfo;
        int childCountInfoInt = 0;
        String nameInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info the defaults stay, so the header text is set to null and the
                // count to 0.
                if (info != null) {
                    // read info.childCount
                    childCountInfoInt = info.getChildCount();
                    // read info.name
                    nameInfo = info.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvHotWordHeader, nameInfo);
            // Example: an info with name "A" and childCount 12 shows "A" in the header. The count
            // view gets the R.string.index_head_count text combined with 12 by setFormatWordCount.
            StringBindingAdapter.setFormatWordCount(this.tvHotWordNumber, tvHotWordNumber.getResources().getString(R.string.index_head_count), childCountInfoInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
