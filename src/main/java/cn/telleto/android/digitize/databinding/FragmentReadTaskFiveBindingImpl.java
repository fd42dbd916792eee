/*
 * Binds one reading-task screen to a ReadTaskOneViewModel and a
 * ReadTrainTaskFiveFragment.ClickProxy, and pushes the text the user types back into the view
 * model. Setters and LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-reads only the LiveData whose bits are set,
 * and updates the views those values feed. The two click wrappers carry ids 1 and 2 into
 * _internalCallbackOnClick, which reads mClick at the moment of the click.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.telleto.android.digitize.R;

/**
 * Implementing the callback Listener lets each OnClickListener wrapper built in the constructor
 * call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentReadTaskFiveBindingImpl extends FragmentReadTaskFiveBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so there are no included layouts and no views looked up by id alone;
     * mapBindings finds all nine views through their layout tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have no id-based field in the base class and are kept here by their slot in the
     * bindings array (1, 3, 7 and 8).
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    /**
     * Built once in the constructor and attached during the first full binding pass, never
     * re-created afterwards.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    // Inverse Binding Event Handlers
    private InverseBindingListener etTaskInputAreaandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText's text changes and copies the new text into vm.getUserInput(),
        // making the input field two-way.
        @Override
        public void onChange() {
            // Inverse of vm.userInput.value
            //         is vm.userInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskInputArea);
            // localize variables for thread safety
            // vm
            cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel vm = FragmentReadTaskFiveBindingImpl.this.mVm;
            // vm.userInput != null
            boolean vmUserInputJavaLangObjectNull = false;
            // vm.userInput
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserInput = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            // If the view model or its userInput LiveData is null, the typed text is dropped and
            // nothing else happens.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUserInput = vm.getUserInput();

                vmUserInputJavaLangObjectNull = (vmUserInput) != (null);
                if (vmUserInputJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because
                    // text-change callbacks come from the EditText. The observer registered in
                    // slot 1 then sets bit 0x2, so the value is written back to the field on the
                    // next pass.
                    vmUserInput.setValue(callbackArg_0);
                }
            }
        }
    };

    // State
    private long mDirtyFlags = -1L;

    /**
     * The 9 is the number of view slots in the bindings array (indexes 0 to 8) that mapBindings
     * fills for this layout.
     */
    public FragmentReadTaskFiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskFiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots; slots 0 to 4 are the ids used by
        // updateLiveDataRegistration and onFieldChange below.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Each tag was needed only so mapBindings could locate the view, and is cleared once the
        // view is stored.
        this.etTaskInputArea.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskQuestion.setTag(null);
        this.tvTaskTitle.setTag(null);
        // Marks the root view so this binding can be found again from it.
        setRootTag(root);
        // listeners
        mCallback55 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Source id 2 goes to mboundView8 and id 1 to mboundView3; these are the case labels in
        // _internalCallbackOnClick.
        mCallback56 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        // Runs a full binding pass so that every view gets its first value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR loses nothing, because every mask tested in
                // executeBindings includes 0x80, so every branch runs on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a view may still show a stale value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 82 and 14 are variables of this layout. Any other id returns false so the
        // caller can tell the variable was not accepted.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment.ClickProxy) variable);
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
            // Bit 0x20 is part of every value mask (0xa1, 0xa2, 0xa4, 0xa9, 0xb0), so a new view
            // model makes the next pass re-read and re-register all of its LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        // Only schedules executeBindings; views are not updated inside this setter.
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch in executeBindings tests 0x40, because mClick is read only when a click
            // arrives. Swapping the proxy therefore needs no view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is getQuestion, 1
        // getUserInput, 2 getTask, 3 getCurrentPosition, 4 getLastInput. Each handler sets the bit
        // of the same number, for example slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentQuestion((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 1 :
                return onChangeVmUserInputResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTaskInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask>) object, fieldId);
            case 3 :
                return onChangeVmTaskQuestionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmQuestionDone((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentQuestion(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the binding dirty; any
        // other id returns false and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmUserInputResult(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserInputResult, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmTaskInfo(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> VmTaskInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmTaskQuestionCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTaskQuestionCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeVmQuestionDone(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmQuestionDone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.task.value.task
        java.lang.String vmTaskValueTask = null;
        // vm.lastInput.value > 0
        boolean vmLastInputPositive = false;
        // vm.currentQuestion.value.showingContent
        java.lang.String int1VmCurrentQuestionShowingContentString = null;
        // @string/task_showing_answer_format
        java.lang.String mboundView7AnswerFormat = null;
        // vm.userInput.value
        java.lang.String vmUserInputValue = null;
        // @string/book_task_page
        java.lang.String mboundView1PageFormat = null;
        // vm.lastInput.value < 0
        boolean vmLastInputNegative = false;
        // vm.currentQuestion.value.describe
        java.lang.String vmCurrentQuestionDescribeString = null;
        // localize variables for thread safety
        // vm
        cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel vm = mVm;

        // 0xbf is every bit except 0x40, so a change to click alone skips all value reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0xa9 is 0x80|0x20|0x8|0x1: a full pass, a new vm, the current position or the
            // current question. Both LiveData are read here because the page text needs both of
            // them.
            if ((dirtyFlags & 0xa9L) != 0) {
                // vm.currentQuestion
                androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
                // vm.currentPosition
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCurrentPosition = null;
                if (vm != null) {
                    vmCurrentQuestion = vm.getQuestion();
                    vmCurrentPosition = vm.getCurrentPosition();
                }
                // Passing null when vm is null drops any earlier observer in that slot, so a
                // previous view model stops triggering rebinds.
                updateLiveDataRegistration(0, vmCurrentQuestion);
                updateLiveDataRegistration(3, vmCurrentPosition);

                cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion vmCurrentQuestionValue = null;
                if (vmCurrentQuestion != null) {
                    vmCurrentQuestionValue = vmCurrentQuestion.getValue();
                }
                java.lang.Integer vmCurrentPositionValue = null;
                if (vmCurrentPosition != null) {
                    vmCurrentPositionValue = vmCurrentPosition.getValue();
                }

                // 0xa1 leaves out the position bit, so a change in position alone rebuilds only
                // the page text and not the question texts.
                if ((dirtyFlags & 0xa1L) != 0) {
                    java.lang.String int1VmCurrentQuestionAnswerContentString = null;
                    if (vmCurrentQuestionValue != null) {
                        int1VmCurrentQuestionAnswerContentString = vmCurrentQuestionValue.getAnswerContentString();
                        vmCurrentQuestionDescribeString = vmCurrentQuestionValue.getDescribe();
                        int1VmCurrentQuestionShowingContentString = vmCurrentQuestionValue.getShowingContent();
                    }
                    mboundView7AnswerFormat = mboundView7.getResources().getString(R.string.task_showing_answer_format, int1VmCurrentQuestionAnswerContentString);
                }

                // vm.currentQuestion != null ? vm.currentQuestion.adapterPosition : 0
                int vmCurrentQuestionJavaLangNullCurrentQuestionAdapterPositionInt0 = 0;
                // A null question gives position 0. For example, adapter position 2 and current
                // position 5 pass the arguments (2, 5) to book_task_page; a null current position
                // is passed on as null.
                if (vmCurrentQuestionValue != null) {
                    vmCurrentQuestionJavaLangNullCurrentQuestionAdapterPositionInt0 = vmCurrentQuestionValue.getAdapterPosition();
                }
                mboundView1PageFormat = mboundView1.getResources().getString(R.string.book_task_page, java.lang.Integer.valueOf(vmCurrentQuestionJavaLangNullCurrentQuestionAdapterPositionInt0), vmCurrentPositionValue);
            }
            // 0xa2 is 0x80|0x20|0x2: the user input changed, vm changed, or a full pass is
            // running.
            if ((dirtyFlags & 0xa2L) != 0) {
                // vm.userInput
                androidx.lifecycle.MutableLiveData<java.lang.String> vmUserInput = null;
                if (vm != null) {
                    vmUserInput = vm.getUserInput();
                }
                updateLiveDataRegistration(1, vmUserInput);
                if (vmUserInput != null) {
                    vmUserInputValue = vmUserInput.getValue();
                }
            }
            // 0xa4 refreshes the task number text. Both a null task LiveData and a null task value
            // leave it null.
            if ((dirtyFlags & 0xa4L) != 0) {
                // vm.task
                androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> vmTask = null;
                if (vm != null) {
                    vmTask = vm.getTask();
                }
                updateLiveDataRegistration(2, vmTask);
                cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask vmTaskValue = null;
                if (vmTask != null) {
                    vmTaskValue = vmTask.getValue();
                }
                if (vmTaskValue != null) {
                    vmTaskValueTask = vmTaskValue.getTask();
                }
            }
            // 0xb0 is 0x80|0x20|0x10, covering changes of the slot-4 LiveData, which holds the
            // last-input sign.
            if ((dirtyFlags & 0xb0L) != 0) {
                // vm.lastInput
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLastInput = null;
                if (vm != null) {
                    vmLastInput = vm.getLastInput();
                }
                updateLiveDataRegistration(4, vmLastInput);
                java.lang.Integer vmLastInputValue = null;
                if (vmLastInput != null) {
                    vmLastInputValue = vmLastInput.getValue();
                }
                // safeUnbox turns null into 0. For example, -1 gives negative true, 3 gives
                // positive true, and null or 0 gives both false.
                int stringJavaLangNullStringLastInputValueSafeUnboxInt1 = safeUnbox(vmLastInputValue);
                vmLastInputPositive = stringJavaLangNullStringLastInputValueSafeUnboxInt1 > 0;
                vmLastInputNegative = stringJavaLangNullStringLastInputValueSafeUnboxInt1 < 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xb0L) != 0) {
            // With a value of -1, the input field and mboundView8 get true and mboundView7 gets
            // false; with 3 it is the reverse; with 0 all three get false.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.etTaskInputArea, vmLastInputNegative);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView7, vmLastInputPositive);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView8, vmLastInputNegative);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Writes the LiveData value back into the EditText, which completes the loop begun by
            // the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskInputArea, vmUserInputValue);
        }
        // The text watcher and the click listeners do not depend on any variable, so they are
        // attached only on a full pass such as the one started by the constructor.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskInputArea, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTaskInputAreaandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback55);
            this.mboundView8.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xa9L) != 0) {
            // Page text goes through text2Html rather than setText, like the question text below.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView1, mboundView1PageFormat);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mboundView7AnswerFormat);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvTaskQuestion, int1VmCurrentQuestionShowingContentString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskTitle, vmCurrentQuestionDescribeString);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskNumber, vmTaskValueTask);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener wrapper in the constructor: 1 for
        // mboundView3, 2 for mboundView8.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Reaches the parent view model through the proxy's fragment. A null proxy
                    // makes the click do nothing.
                    click.getFragment().getParentViewModel().emitEvent("event_dismiss");
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Tap on mboundView8, which is passed true only when the last input is
                    // negative; ignored if no proxy is set.
                    click.showAnswerDialog();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.currentQuestion
        flag 1 (0x2L): vm.userInput
        flag 2 (0x4L): vm.task
        flag 3 (0x8L): vm.currentPosition
        flag 4 (0x10L): vm.lastInput
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): null
    flag mapping end*/
}
