/*
 * Concrete binding for fragment_qrcode_x_scan that finds the eight id-bearing views plus the root
 * and passes them to the parent class's fields. A static table maps each view id to a slot,
 * mapBindings fills an array by that table, and the constructor casts each slot to its declared
 * type. The binding has no variables or observed fields, so after construction the single dirty
 * bit is cleared by executeBindings with no view updates.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQrcodeXScanBindingImpl extends FragmentQrcodeXScanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array; slot 0 is reserved for the root, so the
        // eight ids take slots 1 to 8, for example view_finder lands in bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.photoEditorView, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.view_finder, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_touch_light, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_flashlight, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_scan_back, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_help, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_history_last, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_history_all, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQrcodeXScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots is one for the root plus the eight ids listed in sViewsWithIds; the count must
        // grow if an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentQrcodeXScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed; each cast must match the view type in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root has been collected its tag is cleared, and setRootTag then stores this
        // binding on it so the view leads back to the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding stale, keeping hasPendingBindings true
                // until executeBindings clears it.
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the rebind only resets the flags to 0, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins with every bit set; the initializer runs after super() returns, so the constructor's
     * invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
