/*
 * Fills the reading training binding from an inflated tree: seven views found by ID take slots 1
 * to 7, the root LinearLayout slot 0, and the private constructor casts them into fields. It
 * accepts one variable, a ReadTrainingViewModel under the vm id, through setVariable or setVm. The
 * dirty-flag methods track this binding alone, and a rebind only clears the flag.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReadTraningContentBindingImpl extends ActivityReadTraningContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 run in the same order as the constructor's casts: web frame, two
        // ImageViews, two RelativeLayouts, two TextViews.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_web_content, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_read_back, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_read_setting, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rl_read_bottom, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.rl_read_top, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_task_restart, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_task_start, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadTraningContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ID-mapped views; no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReadTraningContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag was needed only for mapping and is cleared once mboundView0 holds
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned; marks the binding dirty and schedules a first
        // rebind.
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
        // With no child binding, pending state rests on this flag alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and drops to false for any id other than BR.vm, so callers learn whether
        // this binding took the value; for example an unknown id returns false and leaves mVm
        // unchanged.
        boolean variableSet = true;
        if (cn.telleto.android.digitize.BR.vm == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under the vm id; null is stored as is.
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel Vm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is updated in this pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set at start, narrowed to 0x1 by the constructor's invalidateAll and reset to 0
     * by executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
