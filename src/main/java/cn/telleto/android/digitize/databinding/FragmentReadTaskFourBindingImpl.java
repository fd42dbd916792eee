/*
 * Keeps the views of a reading-task screen in step with a ReadTaskOneViewModel, a RecyclerView
 * adapter and a click proxy. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits, re-reads only the
 * values behind the dirty bits and pushes them into the views through binding adapters. Seven
 * LiveData sources are observed under local field ids 0 to 6, and the sign of the value from
 * getLastInput() decides which of two answer areas can show at all. Clicks on three views come
 * back through _internalCallbackOnClick, keyed by source id, and are forwarded to the click proxy.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;
import cn.telleto.android.digitize.pojo.ReadMaterialInfo;

import java.util.List;

/**
 * Binds the layout's views and receives its three click callbacks. In mDirtyFlags, 0x1 to 0x40 are
 * the seven observed LiveData (local ids 0 to 6 in the order of onFieldChange), 0x80 is vm, 0x100
 * adapter, 0x200 click and 0x400 a full refresh. Bits from 0x800 up are set only inside
 * executeBindings, to choose which branch of a conditional gets evaluated.
 */
public class FragmentReadTaskFourBindingImpl extends FragmentReadTaskFourBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no binding expression are listed here so mapBindings still
        // places them in the array; the first question image lands at index 12, which is why the
        // array has 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_img_1, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views without an id are reached only through their binding index, and each field's numeric
     * suffix is that index in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    /**
     * mapBindings walks the root view and fills a 13-slot array, finding bound views by their tags
     * and the id-only view through sViewsWithIds.
     */
    public FragmentReadTaskFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of locally observed fields, matching ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange; the view arguments are the base class's
        // public views, picked out of the mapped array by index.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were read by mapBindings to locate the bound views; each is cleared now that
        // the views are held in fields.
        this.ivAnswerImage.setTag(null);
        this.ivQuestionImg2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rvTaskAnswer.setTag(null);
        this.tvAnswerContent.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskTitle.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback50 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 are the keys _internalCallbackOnClick switches on; the listeners
        // reach their views only in a pass with the full-refresh bit set.
        mCallback51 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        mCallback52 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 3);
        // Requests the first pass, which fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x400 is part of every mask tested in
                // executeBindings, so one pass refreshes everything whatever else was pending. It
                // also replaces the all-ones start value, which the field initializer sets before
                // this constructor body runs.
                mDirtyFlags = 0x400L;
        }
        // Only schedules the pass; views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, a full refresh included, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 82 = vm, 3 = adapter, 14 = click
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment.ClickProxy) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 is in every mask that reads the view model, so a new vm makes the next pass
            // fetch each of its LiveData again and move every observer registration over to it.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the vm property changed, under the same id
        // setVariable accepts.
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // The adapter is handed to the RecyclerView only when 0x100 or 0x400 is dirty, so
            // other changes never reset it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment.ClickProxy Click) {
        // The proxy is read at click time in _internalCallbackOnClick, so storing it is enough for
        // later clicks to reach it.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each LiveData was registered under, so the switch maps a
        // change back to that source's dirty bit; true asks for a rebind, and an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentQuestion((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 1 :
                return onChangeVmImageAnswer((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmResultShowingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTaskInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask>) object, fieldId);
            case 4 :
                return onChangeVmTaskQuestionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmQuestionDone((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmBlankAnswer((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for any change of the observed value
    private boolean onChangeVmCurrentQuestion(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImageAnswer(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmImageAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResultShowingText(androidx.lifecycle.MutableLiveData<java.lang.String> VmResultShowingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskInfo(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> VmTaskInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskQuestionCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTaskQuestionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDone(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmQuestionDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBlankAnswer(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBlankAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on the same vm and adapter.
        ReadTaskOneViewModel vm = mVm;
        RecyclerView.Adapter adapter = mAdapter;
        // These defaults are what the views get when vm, a LiveData or its value is null: null
        // text and false for every visibility flag.
        String vmCurrentQuestionGetValueDescribe = null;
        boolean vmCurrentQuestionGetValueImgSizeAbove0 = false;
        boolean vmCurrentQuestionGetValueImgSizeAbove1 = false;
        String taskPageText = null;
        String vmResultShowingTextGetValue = null;
        String vmTaskInfoGetValueTask = null;
        boolean vmQuestionDoneNotNegative = false;
        boolean vmQuestionDoneNegative = false;
        boolean vmImageAnswerGetValue = false;
        boolean vmImageAnswerGetValueNot = false;
        boolean vmBlankAnswerGetValue = false;
        boolean vmBlankAnswerGetValueNot = false;

        // 0x4ff covers vm, the seven LiveData bits and a full refresh; when none is dirty, every
        // view-model read is skipped.
        if ((dirtyFlags & 0x4ffL) != 0) {

            // The page text needs both the current question and the getCurrentPosition() value, so
            // both LiveData are fetched and re-registered when either one, vm or a full refresh is
            // dirty.
            if ((dirtyFlags & 0x491L) != 0) {
                LiveData<ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
                LiveData<Integer> vmTaskQuestionCount = null;

                    if (vm != null) {
                        // read vm.currentQuestion
                        vmCurrentQuestion = vm.getQuestion();
                        // read vm.taskQuestionCount
                        vmTaskQuestionCount = vm.getCurrentPosition();
                    }
                    // Registering under ids 0 and 4 makes later changes arrive in onFieldChange
                    // with those ids; passing null, as when vm is null, drops the earlier observer
                    // for that id.
                    updateLiveDataRegistration(0, vmCurrentQuestion);
                    updateLiveDataRegistration(4, vmTaskQuestionCount);

                    ReadMaterialInfo.ReadQuestion vmCurrentQuestionGetValue = null;
                    if (vmCurrentQuestion != null) {
                        // read vm.currentQuestion.getValue()
                        vmCurrentQuestionGetValue = vmCurrentQuestion.getValue();
                    }
                    Integer vmTaskQuestionCountGetValue = null;
                    if (vmTaskQuestionCount != null) {
                        // read vm.taskQuestionCount.getValue()
                        vmTaskQuestionCountGetValue = vmTaskQuestionCount.getValue();
                    }

                // The describe text and the image count depend only on the current question. For
                // example, one image shows mboundView5 but hides ivQuestionImg2, two or more show
                // both, and a null question or image list counts as size 0 and hides both.
                if ((dirtyFlags & 0x481L) != 0) {
                        List<String> vmCurrentQuestionGetValueImg = null;

                        if (vmCurrentQuestionGetValue != null) {
                            // read vm.currentQuestion.getValue().getDescribe()
                            vmCurrentQuestionGetValueDescribe = vmCurrentQuestionGetValue.getDescribe();
                            // read vm.currentQuestion.getValue().getImg()
                            vmCurrentQuestionGetValueImg = vmCurrentQuestionGetValue.getImg();
                        }

                        int vmCurrentQuestionGetValueImgSize = 0;
                        if (vmCurrentQuestionGetValueImg != null) {
                            // read vm.currentQuestion.getValue().getImg().size()
                            vmCurrentQuestionGetValueImgSize = vmCurrentQuestionGetValueImg.size();
                        }

                        // read (vm.currentQuestion.getValue().getImg().size()) > (1)
                        vmCurrentQuestionGetValueImgSizeAbove1 = (vmCurrentQuestionGetValueImgSize) > (1);
                        // read (vm.currentQuestion.getValue().getImg().size()) > (0)
                        vmCurrentQuestionGetValueImgSizeAbove0 = (vmCurrentQuestionGetValueImgSize) > (0);
                    }
                    int vmCurrentQuestionGetValueAdapterPosition = 0;
                    if (vmCurrentQuestionGetValue != null) {
                        // read vm.currentQuestion.getValue().getAdapterPosition()
                        vmCurrentQuestionGetValueAdapterPosition = vmCurrentQuestionGetValue.getAdapterPosition();
                    }
                    // Formats the book_task_page string with the question's adapter position and
                    // the getCurrentPosition() value as its two arguments; for example, position 2
                    // and value 5 pass (2, 5). A null question gives position 0, and a null count
                    // is passed as null.
                    taskPageText = mboundView1.getResources().getString(R.string.book_task_page, vmCurrentQuestionGetValueAdapterPosition, vmTaskQuestionCountGetValue);
            }
            // The answer text comes from resultShowingText, read as a field of vm rather than
            // through a getter, and is observed under id 2.
            if ((dirtyFlags & 0x484L) != 0) {
                LiveData<String> vmResultShowingText = null;

                    if (vm != null) {
                        // read vm.resultShowingText
                        vmResultShowingText = vm.resultShowingText;
                    }
                    updateLiveDataRegistration(2, vmResultShowingText);


                    if (vmResultShowingText != null) {
                        // read vm.resultShowingText.getValue()
                        vmResultShowingTextGetValue = vmResultShowingText.getValue();
                    }
            }
            // The task number text is getTask() of the task value and stays null when the LiveData
            // or its value is null.
            if ((dirtyFlags & 0x488L) != 0) {
                LiveData<ReadMaterialInfo.ReadTask> vmTaskInfo = null;

                    if (vm != null) {
                        // read vm.taskInfo
                        vmTaskInfo = vm.getTask();
                    }
                    updateLiveDataRegistration(3, vmTaskInfo);

                    ReadMaterialInfo.ReadTask vmTaskInfoGetValue = null;
                    if (vmTaskInfo != null) {
                        // read vm.taskInfo.getValue()
                        vmTaskInfoGetValue = vmTaskInfo.getValue();
                    }


                    if (vmTaskInfoGetValue != null) {
                        // read vm.taskInfo.getValue().getTask()
                        vmTaskInfoGetValueTask = vmTaskInfoGetValue.getTask();
                    }
            }
            // 0x4e2 joins every bit either answer area depends on: the getLastInput() value,
            // imageAnswer, blankAnswer, vm and a full refresh.
            if ((dirtyFlags & 0x4e2L) != 0) {
                LiveData<Integer> vmQuestionDone = null;

                    if (vm != null) {
                        // read vm.questionDone
                        vmQuestionDone = vm.getLastInput();
                    }
                    updateLiveDataRegistration(5, vmQuestionDone);

                    Integer vmQuestionDoneGetValue = null;
                    if (vmQuestionDone != null) {
                        // read vm.questionDone.getValue()
                        vmQuestionDoneGetValue = vmQuestionDone.getValue();
                    }


                    // read safeUnbox(vm.questionDone.getValue())
                    int vmQuestionDoneValue = ViewDataBinding.safeUnbox(vmQuestionDoneGetValue);
                // safeUnbox turns a null value into 0, so a missing getLastInput() value counts as
                // non-negative. When the value is >= 0, bits 0x10000 and 0x40000 are set so the
                // imageAnswer block below runs; otherwise 0x8000 and 0x20000 are set instead.
                if ((dirtyFlags & 0x4a2L) != 0) {

                        // read (vm.questionDone.getValue()) >= (0)
                        vmQuestionDoneNotNegative = (vmQuestionDoneValue) >= (0);
                    // select which branch of the conditional bindings gets evaluated
                    if((dirtyFlags & 0x4a2L) != 0) {
                        if(vmQuestionDoneNotNegative) {
                                dirtyFlags |= 0x50000L;
                        }
                        else {
                                dirtyFlags |= 0x28000L;
                        }
                    }
                }
                // The same sign picks the blank-answer branch. A negative value sets 0x1000 and
                // 0x4000, so blankAnswer is read below; any other value sets 0x800 and 0x2000. For
                // example, -1 leads to reading blankAnswer, while 0 or 3 leads to reading
                // imageAnswer.
                if ((dirtyFlags & 0x4e0L) != 0) {

                        // read (vm.questionDone.getValue()) < (0)
                        vmQuestionDoneNegative = (vmQuestionDoneValue) < (0);
                    if((dirtyFlags & 0x4e0L) != 0) {
                        if(vmQuestionDoneNegative) {
                                dirtyFlags |= 0x5000L;
                        }
                        else {
                                dirtyFlags |= 0x2800L;
                        }
                    }
                }
            }
        }

        // Runs only when the getLastInput() value was >= 0, so imageAnswer is registered under id
        // 1 only on that path; a null Boolean unboxes to false.
        if ((dirtyFlags & 0x50000L) != 0) {
            LiveData<Boolean> vmImageAnswer = null;

                if (vm != null) {
                    // read vm.imageAnswer
                    vmImageAnswer = vm.getShowAnswerImage();
                }
                updateLiveDataRegistration(1, vmImageAnswer);

                Boolean vmImageAnswerValue = null;
                if (vmImageAnswer != null) {
                    // read vm.imageAnswer.getValue()
                    vmImageAnswerValue = vmImageAnswer.getValue();
                }


                // read safeUnbox(vm.imageAnswer.getValue())
                vmImageAnswerGetValue = ViewDataBinding.safeUnbox(vmImageAnswerValue);
            if ((dirtyFlags & 0x40000L) != 0) {
                // read !safeUnbox(vm.imageAnswer.getValue())
                vmImageAnswerGetValueNot = !vmImageAnswerGetValue;
            }
        }
        // The counterpart for a negative getLastInput() value: blankAnswer is registered under id
        // 6 only on that path, and a null Boolean unboxes to false.
        if ((dirtyFlags & 0x5000L) != 0) {
            LiveData<Boolean> vmBlankAnswer = null;

                if (vm != null) {
                    // read vm.blankAnswer
                    vmBlankAnswer = vm.isBlank();
                }
                updateLiveDataRegistration(6, vmBlankAnswer);

                Boolean vmBlankAnswerValue = null;
                if (vmBlankAnswer != null) {
                    // read vm.blankAnswer.getValue()
                    vmBlankAnswerValue = vmBlankAnswer.getValue();
                }


                // read safeUnbox(vm.blankAnswer.getValue())
                vmBlankAnswerGetValue = ViewDataBinding.safeUnbox(vmBlankAnswerValue);
            if ((dirtyFlags & 0x4000L) != 0) {
                // read !safeUnbox(vm.blankAnswer.getValue())
                vmBlankAnswerGetValueNot = !vmBlankAnswerGetValue;
            }
        }

        // (vm.questionDone.getValue()) < (0) ? ... : false
        if ((dirtyFlags & 0x4e0L) != 0) {
            if (!vmQuestionDoneNegative) {
                vmBlankAnswerGetValue = false;
                vmBlankAnswerGetValueNot = false;
            }
        }
        else {
            vmBlankAnswerGetValue = false;
            vmBlankAnswerGetValueNot = false;
        }
        // (vm.questionDone.getValue()) >= (0) ? ... : false
        if ((dirtyFlags & 0x4a2L) != 0) {
            if (!vmQuestionDoneNotNegative) {
                vmImageAnswerGetValue = false;
                vmImageAnswerGetValueNot = false;
            }
        }
        else {
            vmImageAnswerGetValue = false;
            vmImageAnswerGetValueNot = false;
        }

        if ((dirtyFlags & 0x4a2L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.ivAnswerImage, vmImageAnswerGetValue);
            AnimateBindingAdapter.setSolidVisible(this.tvAnswerContent, vmImageAnswerGetValueNot);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivQuestionImg2, vmCurrentQuestionGetValueImgSizeAbove1);
            // mboundView5 shows as soon as there is one image, and ivQuestionImg2 only from two
            // images on.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView5, vmCurrentQuestionGetValueImgSizeAbove0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskTitle, vmCurrentQuestionGetValueDescribe);
        }
        if ((dirtyFlags & 0x491L) != 0) {

            StringBindingAdapter.text2Html(this.mboundView1, taskPageText);
        }
        // A blank answer shows mboundView7 alone; a non-blank one shows the button mboundView11
        // and the answer list instead.
        if ((dirtyFlags & 0x4e0L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView11, vmBlankAnswerGetValueNot);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView7, vmBlankAnswerGetValue);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.rvTaskAnswer, vmBlankAnswerGetValueNot);
        }
        // Listeners are attached only in a full-refresh pass, such as the one the constructor
        // requests; other passes leave them in place.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView11.setOnClickListener(mCallback52);
            this.mboundView3.setOnClickListener(mCallback50);
            this.mboundView7.setOnClickListener(mCallback51);
        }
        // Runs on an adapter change or a full refresh, passing null as well when no adapter has
        // been set.
        if ((dirtyFlags & 0x500L) != 0) {

            RecyclerViewBindingAdapter.setAdapter(this.rvTaskAnswer, adapter);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            TextViewBindingAdapter.setText(this.tvAnswerContent, vmResultShowingTextGetValue);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            TextViewBindingAdapter.setText(this.tvTaskNumber, vmTaskInfoGetValueTask);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
            // The proxy is read when the click happens, so one set after binding is used, and with
            // a null proxy every click does nothing.
            ReadTrainTaskFourFragment.ClickProxy Click = mClick;
        switch(sourceId) {
            // Source 1 is mboundView3, which sends event_dismiss through the parent view model of
            // the proxy's fragment rather than calling the proxy itself.
            case 1: {
                if (Click != null) {
                    Click.getFragment().getParentViewModel().emitEvent("event_dismiss");
                }
                break;
            }
            // Source 2 is mboundView7, the blank-answer view, and source 3 is the button
            // mboundView11; both call onCommit, so committing works from whichever answer area is
            // showing.
            case 2: {
                if (Click != null) {
                    Click.onCommit();
                }
                break;
            }
            case 3: {
                if (Click != null) {
                    Click.onCommit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
