/*
 * Concrete binding for activity_user_info_collect that fills three RecyclerViews from a
 * UserInfoCollectViewModel and three adapter variables. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind; executeBindings later snapshots and clears those
 * bits and refreshes only the lists whose bits are set. Bit 0 follows the exam options LiveData,
 * bit 1 the study goal options LiveData, and bit 2 any adapter or view model change. Nothing is
 * shown until a view model is set, because a pass that finds none ends early.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserInfoCollectBindingImpl extends ActivityUserInfoCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the ID'd views the superclass exposes, slots 4 to 6 are the
        // RecyclerViews held only by this class, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_info_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.material_button, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_role_subhint, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    @Nullable
    private cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel mVm;

    public ActivityUserInfoCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the LiveData registration IDs 0 and 1 used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bits 0 to 2, so the next pass refreshes all three lists.
                mDirtyFlags = 0x7L;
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
        if (cn.telleto.android.digitize.BR.roleAdapter == variableId) {
            setRoleAdapter(variable);
        }
        else if (cn.telleto.android.digitize.BR.childAdapter == variableId) {
            setChildAdapter(variable);
        }
        else if (cn.telleto.android.digitize.BR.gradeAdapter == variableId) {
            setGradeAdapter(variable);
        }
        else if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm((cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any adapter change sets bit 2, which refreshes all three lists, not only the one this
     * adapter drives.
     */
    public void setRoleAdapter(@Nullable java.lang.Object RoleAdapter) {
        this.mRoleAdapter = RoleAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setChildAdapter(@Nullable java.lang.Object ChildAdapter) {
        this.mChildAdapter = ChildAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setGradeAdapter(@Nullable java.lang.Object GradeAdapter) {
        this.mGradeAdapter = GradeAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setVm(@Nullable cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // A new view model sets every bit, since both LiveData sources and the role options
            // may all differ.
            mDirtyFlags |= 0x7L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // vm.examOptions (field 0) and vm.studyGoalOptions (field 1)
        synchronized(this) {
            // Any field ID other than 0 is treated as the study goal options; returning true tells
            // the base class a rebind is needed.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel vm = mVm;
        // The flags were already cleared above, so changes recorded before a view model exists are
        // dropped; setVm later sets all bits again.
        if (vm == null) {
            return;
        }
        // Registering on every pass lets the observer move over if the view model returns a
        // different LiveData instance.
        updateLiveDataRegistration(0, vm.getExamOptions());
        updateLiveDataRegistration(1, vm.getStudyGoalOptions());
        // roles always; a child's stages and the grades only while the chosen role asks for them
        if ((dirtyFlags & 0x4L) != 0 && mRoleAdapter != null) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshAdapterList(mboundView4,
                (java.util.List) vm.getRoleOptions(), (androidx.recyclerview.widget.RecyclerView.Adapter<?>) mRoleAdapter);
        }
        // Mask 0x5 is bit 0 or bit 2: an exam options change alone gives dirtyFlags 0x1, and 0x1 &
        // 0x5 is nonzero while 0x1 & 0x4 and 0x1 & 0x6 are zero, so only this list refreshes.
        if ((dirtyFlags & 0x5L) != 0) {
            bindOptions(mboundView5, vm.getExamOptions().getValue(), mChildAdapter);
        }
        // Mask 0x6 is bit 1 or bit 2, so a study goal options change alone refreshes only this
        // list.
        if ((dirtyFlags & 0x6L) != 0) {
            bindOptions(mboundView6, vm.getStudyGoalOptions().getValue(), mGradeAdapter);
        }
    }

    private static void bindOptions(androidx.recyclerview.widget.RecyclerView list, Object options, Object adapter) {
        // A null value hides the RecyclerView; a later pass that finds a value shows it again.
        list.setVisibility(options == null ? View.GONE : View.VISIBLE);
        // With a list but no adapter the view turns visible, yet its contents are left as they
        // were.
        if (options != null && adapter != null) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshAdapterList(list,
                (java.util.List) options, (androidx.recyclerview.widget.RecyclerView.Adapter<?>) adapter);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x7, the
     * bits this class tests.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
