/*
 * Concrete binding for the class detail fragment layout. The constructor finds eleven views by id
 * plus the root LinearLayout, passes the eleven to the parent constructor in slot order, then
 * marks itself dirty and requests a rebind. Two variables can be set by id or through their
 * setters: a GroupInfo under BR.data and a UInfo under BR.uinfo. Both are only stored;
 * executeBindings clears the dirty flags and writes nothing to the views.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import cn.telleto.android.digitize.pojo.GroupInfo;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import android.widget.TextView;
import cn.telleto.android.digitize.pojo.UInfo;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentClassDetailBindingImpl extends FragmentClassDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to the slot where mapBindings will place that view; slot 0 is the
        // root, so the numbers run from 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_join_class_confirm, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_class_detail_image, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_class_detail_content_area, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_class_detail_content_class, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_class_detail_content_num, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_class_detail_content_school, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_class_detail_area, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_class_detail_class, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_class_detail_num, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_class_detail_school, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_class_detail_teacher_name, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above: 1 is a MaterialButton, 2 an ImageView, 3 to 6
        // LinearLayouts and 7 to 11 TextViews. If the layout changes a view's type, construction
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags ends as 0x1 and a rebind is
        // requested.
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
        // Ids other than data and uinfo return false and change nothing.
        if (cn.telleto.android.digitize.BR.data == variableId) {
            // Throws ClassCastException for a value that is not a GroupInfo; null passes and is
            // stored.
            setData((cn.telleto.android.digitize.pojo.GroupInfo) variable);
        }
        else if (cn.telleto.android.digitize.BR.uinfo == variableId) {
            // Likewise, the value must be a UInfo or null.
            setUinfo((cn.telleto.android.digitize.pojo.UInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable cn.telleto.android.digitize.pojo.GroupInfo Data) {
        // Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mData.
        this.mData = Data;
    }

    public void setUinfo(@Nullable cn.telleto.android.digitize.pojo.UInfo Uinfo) {
        this.mUinfo = Uinfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were registered, so no observable change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x1, and
     * executeBindings resets it to 0, which is when hasPendingBindings turns false.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
