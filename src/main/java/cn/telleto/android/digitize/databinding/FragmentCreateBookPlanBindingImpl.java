/*
 * Concrete binding for fragment_create_book_plan: the constructor collects the root LinearLayout
 * and four id-mapped children into a five-slot array, hands the children to the base class and
 * schedules a first rebind. setVariable routes the BR ids for adapter, vm and unitCount to setters
 * that only store the value. executeBindings reads none of the variables and just clears the dirty
 * bit, so these values reach no view through this binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCreateBookPlanBindingImpl extends FragmentCreateBookPlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 follow the order of the base constructor's view parameters: commit, delete,
        // random, chip group.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_plan_commit, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_plan_delete, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.btn_plan_random, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.cg_plan_units, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCreateBookPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCreateBookPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Starts true and becomes false only when variableId matches none of the three ids, so the
        // return value tells the caller whether this layout knows the variable.
        boolean variableSet = true;
        if (cn.telleto.android.digitize.BR.adapter == variableId) {
            setAdapter(variable);
        }
        else if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm(variable);
        }
        else if (cn.telleto.android.digitize.BR.unitCount == variableId) {
            setUnitCount(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable java.lang.Object Adapter) {
        // Stores the reference only: no dirty flag is set and no rebind is requested.
        this.mAdapter = Adapter;
    }

    public void setVm(@Nullable java.lang.Object Vm) {
        this.mVm = Vm;
    }

    public void setUnitCount(@Nullable java.lang.Object UnitCount) {
        this.mUnitCount = UnitCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
