/*
 * Binds a read-task layout to a view model and a click proxy. It pushes LiveData values into text
 * views and a button's visibility, and turns two clicks into view-model calls. Setting the view
 * model, or a change in any of four observed LiveData objects, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed. The LiveData objects sit in registration slots 0 to 3, which
 * onFieldChange maps back to bits 0x1 to 0x8.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.BR;
import cn.telleto.android.digitize.R;

public class FragmentReadTaskSixBindingImpl extends FragmentReadTaskSixBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag are placed through this map;
        // iv_question_img_1 goes to slot 7 of the eight-slot array that mapBindings fills, and the
        // constructor reads that slot as the image view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_img_1, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentReadTaskSixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskSixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tvTaskNumber and slot 5 tvTaskQuestion in the parent class; 4 is the
        // number of LiveData slots later used by updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served mapBindings to locate each view, so every picked view has its tag
        // set back to null.
        this.layoutRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskQuestion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        mCallback9 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts as all ones from its initializer, but this call replaces it with
        // 0x40; it runs after both listeners exist because the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet every mask tested in executeBindings includes 0x40, so
                // the next pass re-reads every value and attaches the listeners; for example 0x40
                // & 0x55 is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a variable id this layout does not declare, so a caller can tell the value
     * was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x55, 0x52 and 0x58, so a new view model re-reads all four
            // LiveData objects and moves each registration to the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is in no mask used by executeBindings; mClick is read only when a click
            // arrives, so the rebind requested here refreshes no view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentQuestion((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 1 :
                return onChangeVmTaskInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask>) object, fieldId);
            case 2 :
                return onChangeVmTaskQuestionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmQuestionDone((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentQuestion(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
        // A LiveData change arrives with fieldId BR._all; returning true makes the base class
        // schedule a rebind for bit 0x1, while any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskInfo(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> VmTaskInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskQuestionCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTaskQuestionCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDone(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmQuestionDone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands while views are
        // being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmQuestionDoneGet = null;
        java.lang.String vmTaskTaskGet = null;
        int vmCurrentQuestionGetAdapterPosition = 0;
        java.lang.String vmCurrentQuestionGetTitle = null;
        java.lang.String vmCurrentQuestionGetShowingContent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmTaskQuestionCount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmQuestionDone = null;
        cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel vm = mVm;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
        int vmQuestionDoneSafeUnboxVmQuestionDoneGet = 0;
        java.lang.Integer vmTaskQuestionCountGet = null;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> vmTaskInfo = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion vmCurrentQuestionGet = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask vmTaskInfoGet = null;

        // 0x5f covers bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x40, so only a change of the click proxy
        // (0x20) skips all reading.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Example: a new current question sets 0x1; 0x1 & 0x55 and 0x1 & 0x51 are nonzero
            // while 0x1 & 0x52 and 0x1 & 0x58 are zero, so only the page label, title and question
            // content are rewritten.
            if ((dirtyFlags & 0x55L) != 0) {
                    if (vm != null) {
                        // read vm.currentQuestion
                        vmCurrentQuestion = vm.getQuestion();
                        // read vm.taskQuestionCount
                        vmTaskQuestionCount = vm.getCurrentPosition();
                    }
                    // With a null vm, null is registered, which drops the observer left on a
                    // previous view model's LiveData in that slot.
                    updateLiveDataRegistration(0, vmCurrentQuestion);
                    updateLiveDataRegistration(2, vmTaskQuestionCount);


                    // A null vm, LiveData or value leaves the defaults: position 0, a null count,
                    // and null title and content.
                    if (vmCurrentQuestion != null) {
                        // read vm.currentQuestion.getValue()
                        vmCurrentQuestionGet = vmCurrentQuestion.getValue();
                    }
                    if (vmTaskQuestionCount != null) {
                        // read vm.taskQuestionCount.getValue()
                        vmTaskQuestionCountGet = vmTaskQuestionCount.getValue();
                    }


                    if ((dirtyFlags & 0x51L) != 0) {

                            if (vmCurrentQuestionGet != null) {
                                // read vm.currentQuestion.getValue().getTitle()
                                vmCurrentQuestionGetTitle = vmCurrentQuestionGet.getTitle();
                                // read vm.currentQuestion.getValue().getShowingContent()
                                vmCurrentQuestionGetShowingContent = vmCurrentQuestionGet.getShowingContent();
                            }
                    }


                    // The adapter position is read outside the 0x51 check because the page label
                    // under 0x55 needs it when only the count (bit 0x4) changed.
                    if (vmCurrentQuestionGet != null) {
                        // read vm.currentQuestion.getValue().getAdapterPosition()
                        vmCurrentQuestionGetAdapterPosition = vmCurrentQuestionGet.getAdapterPosition();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                        if (vm != null) {
                            // read vm.taskInfo
                            vmTaskInfo = vm.getTask();
                        }
                        updateLiveDataRegistration(1, vmTaskInfo);


                        if (vmTaskInfo != null) {
                            // read vm.taskInfo.getValue()
                            vmTaskInfoGet = vmTaskInfo.getValue();
                        }


                        // A null task leaves vmTaskTaskGet null, and tvTaskNumber is then given
                        // that null.
                        if (vmTaskInfoGet != null) {
                            // read vm.taskInfo.getValue().getTask()
                            vmTaskTaskGet = vmTaskInfoGet.getTask();
                        }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                        if (vm != null) {
                            // read vm.questionDone
                            vmQuestionDone = vm.getLastInput();
                        }
                        updateLiveDataRegistration(3, vmQuestionDone);


                        // safeUnbox turns a null value into 0, so a missing last input counts as 0
                        // below.
                        if (vmQuestionDone != null) {
                            // read vm.questionDone.getValue()
                            vmQuestionDoneGet = vmQuestionDone.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.questionDone.getValue())
                        vmQuestionDoneSafeUnboxVmQuestionDoneGet = androidx.databinding.ViewDataBinding.safeUnbox(vmQuestionDoneGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x55L) != 0) {

            // The page label is formatted from the question's adapter position and the count, then
            // passed through text2Html.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView1, this.mboundView1.getResources().getString(R.string.book_task_page, vmCurrentQuestionGetAdapterPosition, vmTaskQuestionCountGet));
        }
        // Bit 0x40 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after each full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback8);
            this.mboundView6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmCurrentQuestionGetTitle);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvTaskQuestion, vmCurrentQuestionGetShowingContent);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // True is passed only while the last input is negative; a null value unboxes to 0 and
            // gives false.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView6, vmQuestionDoneSafeUnboxVmQuestionDoneGet < 0);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskNumber, vmTaskTaskGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no click proxy bound, either click does nothing.
        if (sourceId == 1) {
            // dismiss
            cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment.ClickProxy click = mClick;
            if (click != null) {
                click.getFragment().getParentViewModel().emitEvent("event_dismiss");
            }
        }
        else if (sourceId == 2) {
            // check the result
            cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment.ClickProxy click = mClick;
            if (click != null) {
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment fragment = click.getFragment();
                // postValue delivers 1 later on the main thread, so the check-result event is
                // emitted before the value arrives; if that LiveData is the one held in slot 3,
                // bit 0x8 is then set and the button gets false on the next pass.
                fragment.getViewModel().submitJudgement(true);
                fragment.getViewModel().getLastInput().postValue(1);
                fragment.getParentViewModel().emitEvent("event_check_result");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentQuestion
        flag 1 (0x2L): vm.taskInfo
        flag 2 (0x4L): vm.taskQuestionCount
        flag 3 (0x8L): vm.questionDone
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
