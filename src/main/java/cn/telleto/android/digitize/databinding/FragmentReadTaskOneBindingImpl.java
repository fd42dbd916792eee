/*
 * Binds the read-task-one fragment layout to a ReadTaskOneViewModel and a click proxy. Six
 * LiveData values from the view model (progress, current question, result text, task, current
 * position and last input) are observed in slots 0–5. Each change sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings later reads those bits, recomputes only the affected values
 * and pushes them into the views. Four click listeners call back into _internalCallbackOnClick by
 * source id: dismiss emits an event, No and Yes post 1 or 2 to the progress LiveData, which in
 * turn rechecks the buttons, and commit calls onCommit. Every read and write of mDirtyFlags takes
 * the instance lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;
import cn.telleto.android.digitize.pojo.ReadMaterialInfo;

import java.util.List;

/**
 * Implements the Listener so that each OnClickListener built in the constructor can call back here
 * with its own source id.
 */
public class FragmentReadTaskOneBindingImpl extends FragmentReadTaskOneBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 11–13 of the bindings
        // array, so the base class still receives the title row, question image and answer content
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_task_title, 11);
        sViewsWithIds.put(R.id.iv_question_img_1, 12);
        sViewsWithIds.put(R.id.ll_task_answer_content, 13);
    }
    /**
     * Holds the pending changes. Bits 0x1–0x20 stand for the observed LiveData in slot order, 0x40
     * for vm, 0x80 for click and 0x100 for a full rebind. Bits 0x200–0x1000 are only ever set on
     * the local copy in executeBindings, to record which way the Yes and No tests went.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentReadTaskOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the array that mapBindings fills, covering slots 0–13 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, matching localFieldId 0–5 in onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags that mapBindings read to locate these views.
        this.btnTaskNo.setTag(null);
        this.btnTaskYes.setTag(null);
        this.llImageContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDismiss.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskQuestion.setTag(null);
        this.tvTaskTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 3);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1
        // dismiss, 2 No, 3 Yes, 4 commit. Which view gets which listener is decided in
        // executeBindings under the 0x100 bit.
        mCallback8 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        mCallback10 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 4);
        mCallback7 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Makes the first pass bind every value and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every mask tested in executeBindings includes it
                // except 0xa00, and 0xa00 is reached through the 0x161 branch.
                mDirtyFlags = 0x100L;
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
        // 82 routes to setVm and 14 to setClick. Any other id returns false and stores nothing; a
        // value of the wrong type fails at the cast.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel Vm) {
        // Sets 0x40, which every value mask in executeBindings includes, so swapping the view
        // model re-reads and re-registers all six LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy Click) {
        // Only 0x80 is set, and no mask in executeBindings tests it, because the proxy is read at
        // click time in _internalCallbackOnClick and is not bound into any view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1<<n; for example, slot 3 (task) sets 0x8. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCheckResult((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmCurrentQuestion((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 2 :
                return onChangeVmResultShowingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTaskInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask>) object, fieldId);
            case 4 :
                return onChangeVmTaskQuestionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmQuestionDone((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCheckResult(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCheckResult, int fieldId) {
        // fieldId 0 is a change of the LiveData value; only that case marks the bit and returns
        // true to ask for a rebind. The five handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentQuestion(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during this pass sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadTaskOneViewModel vm = mVm;
        Integer vmQuestionDoneValue = null;
        MutableLiveData<Integer> vmQuestionDone = null;
        boolean vmCheckResultIsYes = false;
        boolean vmCheckResultIsNo = false;
        boolean commitEnabled = false;
        boolean hasImage = false;
        String taskDescribe = null;
        String resultShowingText = null;
        String taskNumber = null;
        String showingContent = null;
        String taskPage = null;
        boolean questionDoneAnswered = false;
        boolean questionDoneOpen = false;

        // 0x17f is every stored bit except click (0x80), so a change to click alone skips every
        // value read.
        if ((dirtyFlags & 0x17fL) != 0) {
            // 0x161 is full, vm, progress (0x1) or last input (0x20); last input is included
            // because the checked state below combines both values.
            if ((dirtyFlags & 0x161L) != 0) {
                MutableLiveData<Integer> vmCheckResult = null;
                if (vm != null) {
                    vmCheckResult = vm.getProgress();
                }
                updateLiveDataRegistration(0, vmCheckResult);
                // A null LiveData or a null value unboxes to 0, which matches neither Yes (2) nor
                // No (1) and leaves commit disabled.
                int checkResult = ViewDataBinding.safeUnbox(vmCheckResult != null ? vmCheckResult.getValue() : null);
                vmCheckResultIsYes = checkResult == 2;
                vmCheckResultIsNo = checkResult == 1;
                if ((dirtyFlags & 0x161L) != 0) {
                    // Records each test outcome as a derived bit on the local copy: 0x1000 or
                    // 0x800 for Yes true or false, and 0x400 or 0x200 for No true or false. The
                    // 0xa00 block below reads only the false bits.
                    if (vmCheckResultIsYes) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x161L) != 0) {
                    if (vmCheckResultIsNo) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Progress 1 or 2 gives true and 0 gives false. When only last input changed the
                // mask test yields false, but the commit button's setter also tests 0x141, so in
                // that case its enabled state is left untouched.
                commitEnabled = (dirtyFlags & 0x141L) != 0 && checkResult > 0;
            }

            // 0x152 covers question (0x2) and current position (0x10). Both feed the page text,
            // while only the question feeds the image row and the content.
            if ((dirtyFlags & 0x152L) != 0) {
                MutableLiveData<ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
                MutableLiveData<Integer> vmTaskQuestionCount = null;
                if (vm != null) {
                    vmCurrentQuestion = vm.getQuestion();
                    vmTaskQuestionCount = vm.getCurrentPosition();
                }
                updateLiveDataRegistration(1, vmCurrentQuestion);
                updateLiveDataRegistration(4, vmTaskQuestionCount);
                ReadMaterialInfo.ReadQuestion currentQuestion = vmCurrentQuestion != null ? vmCurrentQuestion.getValue() : null;
                Integer taskQuestionCount = vmTaskQuestionCount != null ? vmTaskQuestionCount.getValue() : null;

                if ((dirtyFlags & 0x142L) != 0) {
                    List<String> img = null;
                    if (currentQuestion != null) {
                        showingContent = currentQuestion.getShowingContent();
                        img = currentQuestion.getImg();
                    }
                    // A null question or a null image list counts as having no image.
                    hasImage = (img != null ? img.size() : 0) > 0;
                }

                // With no question the position is 0. The position and the count, which may be
                // null, become the two format arguments of book_task_page; for example, 3 and 10.
                int adapterPosition = currentQuestion != null ? currentQuestion.getAdapterPosition() : 0;
                taskPage = mboundView1.getResources().getString(R.string.book_task_page, adapterPosition, taskQuestionCount);
            }

            if ((dirtyFlags & 0x144L) != 0) {
                MutableLiveData<String> vmResultShowingText = null;
                if (vm != null) {
                    vmResultShowingText = vm.resultShowingText;
                }
                updateLiveDataRegistration(2, vmResultShowingText);
                if (vmResultShowingText != null) {
                    resultShowingText = vmResultShowingText.getValue();
                }
            }

            if ((dirtyFlags & 0x148L) != 0) {
                MutableLiveData<ReadMaterialInfo.ReadTask> vmTaskInfo = null;
                if (vm != null) {
                    vmTaskInfo = vm.getTask();
                }
                updateLiveDataRegistration(3, vmTaskInfo);
                ReadMaterialInfo.ReadTask taskInfo = vmTaskInfo != null ? vmTaskInfo.getValue() : null;
                // Without a task, both the task number and the title are bound as null.
                if (taskInfo != null) {
                    taskDescribe = taskInfo.getDescribe();
                    taskNumber = taskInfo.getTask();
                }
            }

            if ((dirtyFlags & 0x160L) != 0) {
                if (vm != null) {
                    vmQuestionDone = vm.getLastInput();
                }
                updateLiveDataRegistration(5, vmQuestionDone);
                if (vmQuestionDone != null) {
                    vmQuestionDoneValue = vmQuestionDone.getValue();
                }
                // The sign of last input drives the controls. A negative value enables Yes and No
                // and shows the commit button, a positive value shows the result text, and 0 or
                // null does neither. For example, -1 enables the buttons and 2 shows the result.
                int questionDone = ViewDataBinding.safeUnbox(vmQuestionDoneValue);
                questionDoneOpen = questionDone < 0;
                questionDoneAnswered = questionDone > 0;
            }
        }

        // without a check result, a button shows as checked when the question was answered with its value
        boolean questionDoneIsYes = false;
        boolean questionDoneIsNo = false;
        // Runs whenever the 0x161 branch ran, because progress cannot be both 2 and 1, so at least
        // one false bit is set. It re-reads last input itself, since vmQuestionDone is only filled
        // when 0x20, vm or full is dirty, and it registers slot 5 again with the same LiveData.
        if ((dirtyFlags & 0xa00L) != 0) {
            MutableLiveData<Integer> vmQuestionDoneLiveData = vmQuestionDone;
            if (vm != null) {
                vmQuestionDoneLiveData = vm.getLastInput();
            }
            updateLiveDataRegistration(5, vmQuestionDoneLiveData);
            // Falls back to the earlier value only when the view model is null, and that value is
            // also null, so it unboxes to 0.
            int questionDone = ViewDataBinding.safeUnbox(vmQuestionDoneLiveData != null ? vmQuestionDoneLiveData.getValue() : vmQuestionDoneValue);
            // Example: progress 0 with last input 2 sets the false-Yes bit and matches 2, so Yes
            // shows as checked from the last input alone.
            questionDoneIsYes = (dirtyFlags & 0x800L) != 0 && questionDone == 2;
            questionDoneIsNo = (dirtyFlags & 0x200L) != 0 && questionDone == 1;
        }

        boolean btnTaskNoChecked = false;
        boolean btnTaskYesChecked = false;
        if ((dirtyFlags & 0x161L) != 0) {
            // Each button is checked when the current progress selects it or when the last input
            // does, as worked out above.
            btnTaskNoChecked = vmCheckResultIsNo || questionDoneIsNo;
            btnTaskYesChecked = vmCheckResultIsYes || questionDoneIsYes;
        }

        if ((dirtyFlags & 0x161L) != 0) {
            this.btnTaskNo.setChecked(btnTaskNoChecked);
            this.btnTaskYes.setChecked(btnTaskYesChecked);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.btnTaskNo.setEnabled(questionDoneOpen);
            this.btnTaskYes.setEnabled(questionDoneOpen);
            AnimateBindingAdapter.setSolidVisible(this.mboundView10, questionDoneAnswered);
            AnimateBindingAdapter.setSolidVisible(this.mboundView9, questionDoneOpen);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full rebind. They keep working across view model
            // changes because each one reads mClick at the moment it is clicked.
            this.btnTaskNo.setOnClickListener(mCallback8);
            this.btnTaskYes.setOnClickListener(mCallback9);
            this.mboundView9.setOnClickListener(mCallback10);
            this.tvDismiss.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.llImageContent, hasImage);
            StringBindingAdapter.text2Html(this.tvTaskQuestion, showingContent);
        }
        if ((dirtyFlags & 0x152L) != 0) {
            StringBindingAdapter.text2Html(this.mboundView1, taskPage);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, resultShowingText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView9.setEnabled(commitEnabled);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.tvTaskNumber, taskNumber);
            TextViewBindingAdapter.setText(this.tvTaskTitle, taskDescribe);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy click = mClick;
                // With a null click proxy, every click does nothing.
                if (click != null) {
                    click.getFragment().getParentViewModel().emitEvent("event_dismiss");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // postValue delivers the value later on the main thread, so the checked state
                    // changes on the rebind that the progress observer (slot 0) triggers, not
                    // here.
                    click.getFragment().getViewModel().getProgress().postValue(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // Yes posts 2, the value that executeBindings treats as a checked Yes and that
                    // enables commit.
                    click.getFragment().getViewModel().getProgress().postValue(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // The commit button is enabled only while progress is positive, so this path needs
                // a Yes or No choice first.
                if (clickJavaLangObjectNull) {
                    // read click::onCommit()
                    click.onCommit();
                }
                break;
            }
        }
    }
}
