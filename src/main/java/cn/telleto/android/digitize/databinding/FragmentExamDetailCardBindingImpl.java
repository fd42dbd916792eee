/*
 * Binds the exam detail card layout: a LinearLayout root, a frame, a collection icon and a text
 * view. It also accepts two variables, a click proxy and a question view model, through
 * setVariable or the typed setters. mapBindings fills a four-slot array from sViewsWithIds, and
 * the constructor passes slots 1 to 3 to the parent. The variables are stored, but no expression
 * reads them, so rebinding only clears the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentExamDetailCardBindingImpl extends FragmentExamDetailCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the order of the parent constructor's view parameters: frame, icon,
        // text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_exam_selection_web, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_detail_card_collection, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_exam_selection_masterish, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExamDetailCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0 and the three mapped ids in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentExamDetailCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was only needed to recognise the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set until the first executeBindings, so hasPendingBindings reports true
        // before that.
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
        // Starts as true and is reset only in the final else, so the result is true exactly when
        // the id is BR.click or BR.vm. A value of the wrong type for a matched id throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        if (cn.telleto.android.digitize.BR.click == variableId) {
            setClick((ExamTestDetailCardFragment.ClickProxy) variable);
        }
        else if (cn.telleto.android.digitize.BR.vm == variableId) {
            setVm((cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested, which has no
     * visible effect because executeBindings applies nothing.
     */
    public void setClick(@Nullable ExamTestDetailCardFragment.ClickProxy Click) {
        this.mClick = Click;
    }

    /**
     * Same as setClick: the field is replaced, including with null, and the views are not
     * refreshed.
     */
    public void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 in the constructor through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
