/*
 * Keeps a set of mapped views in step with a ReadTaskOneViewModel, a RecyclerView adapter and a
 * click proxy. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads the view model's LiveData values once,
 * and updates only the views whose bits were set. Each LiveData it reads is registered under a
 * local field id from 0 to 4, so a later value change comes back through onFieldChange and sets
 * the matching bit. The two click callbacks reach the click proxy by source id.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.generated.callback.OnClickListener;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment;
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel;
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel;
import cn.telleto.android.digitize.pojo.ReadMaterialInfo;

import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the two OnClickListener instances built in the
 * constructor call back into _internalCallbackOnClick with the source id each was built with.
 */
public class FragmentReadTaskTwoBindingImpl extends FragmentReadTaskTwoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of iv_question_img_1 to slot 11 of the bindings array, which the constructor
        // passes to the superclass as its first ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_img_1, 11);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shows the page text built from the current question's adapter position and the value of
     * getCurrentPosition().
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Its visibility flag follows a positive getLastInput() value, and its text follows
     * resultShowingText.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Clicking it runs callback 1, which emits event_dismiss on the parent view model.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Its setSolidVisible flag is true only when getLastInput() holds a negative value; clicking
     * it runs callback 2, the proxy's onCommit.
     */
    @NonNull
    private final MaterialButton mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback76;
    /**
     * Built with source id 1, while mCallback76 uses id 2; _internalCallbackOnClick switches on
     * these ids.
     */
    @Nullable
    private final View.OnClickListener mCallback75;

    public FragmentReadTaskTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 12 views into an array whose slots the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData local fields, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.ivQuestionImg2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        this.rvTaskAnswer.setTag(null);
        this.tvTaskContent.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskTip.setTag(null);
        this.tvTaskTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback76 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 1);
        // Sets only bit 0x100, which every mask in executeBindings includes, so the first pass
        // fills every view and attaches both click listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 current question, 0x2 result text, 0x4 task info, 0x8
                // getCurrentPosition() LiveData, 0x10 getLastInput() LiveData, 0x20 vm, 0x40
                // adapter, 0x80 click, 0x100 everything. Assigning rather than OR-ing works
                // because 0x100 already covers every mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (82 == variableId) {
            setVm((ReadTaskOneViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((ReadTrainTaskTwoFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ReadTaskOneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every view-model mask, so a new vm re-reads all of its LiveData and
            // moves each observer to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Together with 0x100 this forms the 0x140 mask that sets the RecyclerView adapter
            // again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ReadTrainTaskTwoFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x80, because the click callbacks read mClick when
            // a click happens; a new proxy takes effect without rebinding any view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentQuestion((MutableLiveData<ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 1 :
                return onChangeVmResultShowingText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmTaskInfo((MutableLiveData<ReadMaterialInfo.ReadTask>) object, fieldId);
            case 3 :
                return onChangeVmTaskQuestionCount((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeVmQuestionDone((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentQuestion(MutableLiveData<ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResultShowingText(MutableLiveData<String> VmResultShowingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskInfo(MutableLiveData<ReadMaterialInfo.ReadTask> VmTaskInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTaskQuestionCount(MutableLiveData<Integer> VmTaskQuestionCount, int fieldId) {
        // getCurrentPosition() feeds only the page text, so its bit 0x8 is in mask 0x129 but not
        // in 0x121.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDone(MutableLiveData<Integer> VmQuestionDone, int fieldId) {
        // Bit 0x10 drives the 0x130 mask that sets the visibility flags of mboundView10 and
        // mboundView9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps the whole pass on one vm and one adapter, even if a
        // setter runs in the meantime.
        ReadTaskOneViewModel vm = mVm;
        RecyclerView.Adapter adapter = mAdapter;
        MutableLiveData<ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
        ReadMaterialInfo.ReadQuestion vmCurrentQuestionGetValue = null;
        MutableLiveData<Integer> vmTaskQuestionCount = null;
        Integer vmTaskQuestionCountGetValue = null;
        String vmCurrentQuestionGetTips = null;
        List<String> vmCurrentQuestionGetImg = null;
        String vmCurrentQuestionGetDescribe = null;
        String vmCurrentQuestionGetShowingContent = null;
        int vmCurrentQuestionImgSize = 0;
        boolean vmCurrentQuestionImgSizeGreaterThan1 = false;
        int vmCurrentQuestionAdapterPosition = 0;
        String bookTaskPageText = null;
        MutableLiveData<String> vmResultShowingText = null;
        String vmResultShowingTextGetValue = null;
        MutableLiveData<ReadMaterialInfo.ReadTask> vmTaskInfo = null;
        ReadMaterialInfo.ReadTask vmTaskInfoGetValue = null;
        String vmTaskInfoGetValueTask = null;
        MutableLiveData<Integer> vmQuestionDone = null;
        Integer vmQuestionDoneGetValue = null;
        int safeUnboxVmQuestionDoneGetValue = 0;
        boolean safeUnboxVmQuestionDoneGetValueLessThan0 = false;
        boolean safeUnboxVmQuestionDoneGetValueGreaterThan0 = false;

        // 0x13f is the union of bits 0x1 to 0x20 plus 0x100; the check skips every view-model read
        // when only the adapter or the click proxy changed.
        if ((dirtyFlags & 0x13fL) != 0) {

            // The current question and getCurrentPosition() are read together because the page
            // text needs both; 0x129 is their bits plus vm and full rebind.
            if ((dirtyFlags & 0x129L) != 0) {

                    if (vm != null) {
                        // read vm.currentQuestion
                        vmCurrentQuestion = vm.getQuestion();
                        // read vm.taskQuestionCount
                        vmTaskQuestionCount = vm.getCurrentPosition();
                    }
                    // Registering null drops any observer left on a previous view model's
                    // LiveData; otherwise the new instance is observed under local field 0 or 3.
                    updateLiveDataRegistration(0, vmCurrentQuestion);
                    updateLiveDataRegistration(3, vmTaskQuestionCount);

                    if (vmCurrentQuestion != null) {
                        // read vm.currentQuestion.getValue()
                        vmCurrentQuestionGetValue = vmCurrentQuestion.getValue();
                    }
                    if (vmTaskQuestionCount != null) {
                        // read vm.taskQuestionCount.getValue()
                        vmTaskQuestionCountGetValue = vmTaskQuestionCount.getValue();
                    }

                    // The values read below feed only the question views, so a change to
                    // getCurrentPosition() alone (bit 0x8) skips them.
                    if ((dirtyFlags & 0x121L) != 0) {

                            if (vmCurrentQuestionGetValue != null) {
                                // read vm.currentQuestion.getValue().tips
                                vmCurrentQuestionGetTips = vmCurrentQuestionGetValue.getTips();
                                // read vm.currentQuestion.getValue().img
                                vmCurrentQuestionGetImg = vmCurrentQuestionGetValue.getImg();
                                // read vm.currentQuestion.getValue().describe
                                vmCurrentQuestionGetDescribe = vmCurrentQuestionGetValue.getDescribe();
                                // read vm.currentQuestion.getValue().showingContent
                                vmCurrentQuestionGetShowingContent = vmCurrentQuestionGetValue.getShowingContent();
                            }

                            // A null img list counts as size 0, so the flag stays false. A list of
                            // 2 images gives 2 > 1, true, for ivQuestionImg2; a list of 1 gives
                            // false.
                            if (vmCurrentQuestionGetImg != null) {
                                // read vm.currentQuestion.getValue().img.size()
                                vmCurrentQuestionImgSize = vmCurrentQuestionGetImg.size();
                            }

                            // read vm.currentQuestion.getValue().img.size() > 1
                            vmCurrentQuestionImgSizeGreaterThan1 = vmCurrentQuestionImgSize > 1;
                    }

                    // Read outside the 0x121 block because the page text needs it even when only
                    // bit 0x8 is set; a null question leaves it at 0. For example, position 3 and
                    // a count of 10 become the two format arguments of R.string.book_task_page,
                    // and a null count is passed as null.
                    if (vmCurrentQuestionGetValue != null) {
                        // read vm.currentQuestion.getValue().adapterPosition
                        vmCurrentQuestionAdapterPosition = vmCurrentQuestionGetValue.getAdapterPosition();
                    }

                    // read getString(R.string.book_task_page, adapterPosition, vm.taskQuestionCount.getValue())
                    bookTaskPageText = mboundView1.getResources().getString(R.string.book_task_page, vmCurrentQuestionAdapterPosition, vmTaskQuestionCountGetValue);
            }

            if ((dirtyFlags & 0x122L) != 0) {

                    // resultShowingText is read as a field, while the other LiveData come from
                    // getters.
                    if (vm != null) {
                        // read vm.resultShowingText
                        vmResultShowingText = vm.resultShowingText;
                    }
                    updateLiveDataRegistration(1, vmResultShowingText);

                    if (vmResultShowingText != null) {
                        // read vm.resultShowingText.getValue()
                        vmResultShowingTextGetValue = vmResultShowingText.getValue();
                    }
            }

            if ((dirtyFlags & 0x124L) != 0) {

                    if (vm != null) {
                        // read vm.taskInfo
                        vmTaskInfo = vm.getTask();
                    }
                    updateLiveDataRegistration(2, vmTaskInfo);

                    if (vmTaskInfo != null) {
                        // read vm.taskInfo.getValue()
                        vmTaskInfoGetValue = vmTaskInfo.getValue();
                    }

                    // A null LiveData or a null ReadTask leaves the task number text null.
                    if (vmTaskInfoGetValue != null) {
                        // read vm.taskInfo.getValue().task
                        vmTaskInfoGetValueTask = vmTaskInfoGetValue.getTask();
                    }
            }

            if ((dirtyFlags & 0x130L) != 0) {

                    if (vm != null) {
                        // read vm.questionDone
                        vmQuestionDone = vm.getLastInput();
                    }
                    updateLiveDataRegistration(4, vmQuestionDone);

                    // safeUnbox turns a null value into 0, so with no value neither flag below is
                    // true. A value of -1 sets only the less-than flag, and 2 sets only the
                    // greater-than flag.
                    if (vmQuestionDone != null) {
                        // read vm.questionDone.getValue()
                        vmQuestionDoneGetValue = vmQuestionDone.getValue();
                    }

                    // read safeUnbox(vm.questionDone.getValue())
                    safeUnboxVmQuestionDoneGetValue = ViewDataBinding.safeUnbox(vmQuestionDoneGetValue);

                    // read safeUnbox(vm.questionDone.getValue()) < 0
                    safeUnboxVmQuestionDoneGetValueLessThan0 = (safeUnboxVmQuestionDoneGetValue) < (0);
                    // read safeUnbox(vm.questionDone.getValue()) > 0
                    safeUnboxVmQuestionDoneGetValueGreaterThan0 = (safeUnboxVmQuestionDoneGetValue) > (0);
            }
        }

        // View updates run after all reads and use the same masks, so a view changes only when one
        // of its inputs or the full-rebind bit was set.
        if ((dirtyFlags & 0x121L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.ivQuestionImg2, vmCurrentQuestionImgSizeGreaterThan1);
            StringBindingAdapter.text2Html(this.tvTaskContent, vmCurrentQuestionGetShowingContent);
            TextViewBindingAdapter.setText(this.tvTaskTip, vmCurrentQuestionGetTips);
            TextViewBindingAdapter.setText(this.tvTaskTitle, vmCurrentQuestionGetDescribe);
        }
        if ((dirtyFlags & 0x129L) != 0) {
            StringBindingAdapter.text2Html(this.mboundView1, bookTaskPageText);
        }
        // mboundView10 follows a positive getLastInput() value and mboundView9 a negative one; at
        // 0 both flags are false.
        if ((dirtyFlags & 0x130L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.mboundView10, safeUnboxVmQuestionDoneGetValueGreaterThan0);
            AnimateBindingAdapter.setSolidVisible(this.mboundView9, safeUnboxVmQuestionDoneGetValueLessThan0);
        }
        // mboundView10 is updated in two blocks, its visibility under 0x130 and its text under
        // 0x122, so each kind of change updates only its own part.
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, vmResultShowingTextGetValue);
        }
        // The listeners depend on no variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView3.setOnClickListener(mCallback75);
            this.mboundView9.setOnClickListener(mCallback76);
        }
        // A null adapter is passed unchanged to RecyclerViewBindingAdapter.setAdapter.
        if ((dirtyFlags & 0x140L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.rvTaskAnswer, adapter);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            TextViewBindingAdapter.setText(this.tvTaskNumber, vmTaskInfoGetValueTask);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is mCallback75 on mboundView3; it emits event_dismiss through the
            // fragment's parent view model.
            case 1: {
                // mClick is read at click time; if no proxy is set, the click does nothing.
                ReadTrainTaskTwoFragment.ClickProxy mClick = this.mClick;
                if (mClick != null) {
                    // mClick.getFragment().getParentViewModel().emitEvent("event_dismiss")
                    mClick.getFragment().getParentViewModel().emitEvent("event_dismiss");
                }
                break;
            }
            case 2: {
                ReadTrainTaskTwoFragment.ClickProxy mClick = this.mClick;
                if (mClick != null) {
                    // Source id 2 belongs to mCallback76, which is attached to mboundView9.
                    mClick.onCommit();
                }
                break;
            }
        }
    }
}
