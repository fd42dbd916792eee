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
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_info_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.material_button, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_role_subhint, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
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
        boolean variableSet = true;
        if (cn.telleto.android.digitize.BR.roleAdapter == variableId) {
            setRoleAdapter((java.lang.Object) variable);
        }
        else if (cn.telleto.android.digitize.BR.childAdapter == variableId) {
            setChildAdapter((java.lang.Object) variable);
        }
        else if (cn.telleto.android.digitize.BR.gradeAdapter == variableId) {
            setGradeAdapter((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoleAdapter(@Nullable java.lang.Object RoleAdapter) {
        this.mRoleAdapter = RoleAdapter;
    }

    public void setChildAdapter(@Nullable java.lang.Object ChildAdapter) {
        this.mChildAdapter = ChildAdapter;
    }

    public void setGradeAdapter(@Nullable java.lang.Object GradeAdapter) {
        this.mGradeAdapter = GradeAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
