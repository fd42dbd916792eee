/*
 * Concrete binding for layout_popup_window_self_write that builds and manages an included binding
 * as well as its own views. mapBindings fills 16 slots: the root, an inner RelativeLayout, the
 * included layout_common_back_bd binding, and 13 id views. The class keeps two dirty flags: 0x2
 * for a full rebind, and 0x1 for a change reported by the included binding through onFieldChange.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * includeCommonBack, so the outer and inner bindings are refreshed and queried together.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class LayoutPopupWindowSelfWriteBindingImpl extends LayoutPopupWindowSelfWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 16, the same slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside the view in slot 1, the inner RelativeLayout, and its binding is
        // stored in slot 2 and inflated from layout_common_back_bd.
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_back_bd"},
            new int[] {2},
            new int[] {R.layout.layout_common_back_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id views take slots 3 to 15, after the root in 0, the inner RelativeLayout in 1 and the
        // include in 2.
        sViewsWithIds.put(R.id.cv_body, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.iv_hand_write_bg, 5);
        sViewsWithIds.put(R.id.webview_content, 6);
        sViewsWithIds.put(R.id.hand_canvas, 7);
        sViewsWithIds.put(R.id.fl_answer, 8);
        sViewsWithIds.put(R.id.tv_word_answer, 9);
        sViewsWithIds.put(R.id.sv_panel, 10);
        sViewsWithIds.put(R.id.tv_word_hint, 11);
        sViewsWithIds.put(R.id.btn_start_write, 12);
        sViewsWithIds.put(R.id.iv_step_last, 13);
        sViewsWithIds.put(R.id.iv_step_refresh, 14);
        sViewsWithIds.put(R.id.fab_close, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public LayoutPopupWindowSelfWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutPopupWindowSelfWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which onFieldChange
        // routes by that id.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (android.widget.FrameLayout) bindings[8]
            , (cn.telleto.android.digitize.widgets.signaturepad.views.SignaturePad) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.telleto.android.digitize.widgets.ScratchView) bindings[10]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Marks includeCommonBack as contained in this binding, so its rebind requests go through
        // this one instead of being scheduled on their own.
        setContainedBinding(this.includeCommonBack);
        // The inner RelativeLayout has no field in the parent, so it is kept here as mboundView1.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root's tag is cleared, as slot 1's tag was, before setRootTag records this binding
        // on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind flag 0x2, and then invalidates the included binding so
                // that both have pending work.
                mDirtyFlags = 0x2L;
        }
        includeCommonBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // zero.
        if (includeCommonBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is accepted and ignored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so both bindings share one owner.
        includeCommonBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, includeCommonBack, is handled; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCommonBack((cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCommonBack(cn.telleto.android.digitize.databinding.LayoutCommonBackBdBinding binding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing in 0x1 keeps a pending 0x2, so flags of 0x2 become 0x3; returning true
                    // requests a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the included binding's pending work runs inside
        // this same pass.
        executeBindingsOn(includeCommonBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCommonBack
        flag 1 (0x2L): null
    flag mapping end*/
}
