/*
 * Binds the views of the third reading-task screen to a ReadTaskOneViewModel, a RecyclerView
 * adapter and a click proxy. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits and clears them under the instance
 * lock, re-reads only the values whose bits are set, re-registers observers on six LiveData slots,
 * and writes the results to the views. Bit 0x200 comes from invalidateAll and is part of every
 * mask, so the first pass fills every view and attaches the two click listeners. Clicks come back
 * through _internalCallbackOnClick, which reads the current click proxy at the moment the click
 * arrives.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

/**
 * Implements the callback Listener so that both click listeners made in the constructor can route
 * their clicks back into this binding, told apart by source id 1 or 2.
 */
public class FragmentReadTaskThreeBindingImpl extends FragmentReadTaskThreeBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to a slot in the bindings array;
        // only the first question image is found this way, and it lands in slot 10, which the
        // constructor hands to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_img_1, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentReadTaskThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array that mapBindings fills from the root view,
        // slots 0 to 10, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding tracks, matching local field ids 0
        // to 5 in onFieldChange and updateLiveDataRegistration; slots 10, 7, 2, 6 and 4 become the
        // base class's public view fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried in the layout once the view is mapped; the same
        // is done for the base class views below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvTaskAnswer.setTag(null);
        this.tvTaskNumber.setTag(null);
        this.tvTaskTip.setTag(null);
        this.tvTaskTitle.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; without it no view would be filled and no click listener
        // attached until some variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits rather than ORing them in, because 0x200 alone already
                // selects every block in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bit 0x100 from setClick, even though no view
            // depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 82, 3 and 14 are the same ids each setter passes to notifyPropertyChanged; a
        // value of the wrong type fails the cast, and any other id returns false so the caller
        // knows this layout has no such variable.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel Vm) {
        // Bit 0x40 is in every LiveData mask, so a new view model makes the next pass re-read all
        // six LiveData from it and move the observers over.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Bit 0x80 appears only in mask 0x280, so a new adapter re-attaches the adapter and
        // re-reads no view model data.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment.ClickProxy Click) {
        // Bit 0x100 is in no mask in executeBindings, because the proxy is read when a click
        // arrives; only the stored field matters.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 getQuestion, 1
        // resultShowingText, 2 getTask, 3 getProgress, 4 getCurrentPosition, 5 getLastInput. An
        // unknown slot returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentQuestion((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion>) object, fieldId);
            case 1 :
                return onChangeVmResultShowingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTaskInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask>) object, fieldId);
            case 3 :
                return onChangeVmCheckResult((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmTaskQuestionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmQuestionDone((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentQuestion(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> VmCurrentQuestion, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the base class
        // the binding is dirty so it schedules a rebind, and any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmResultShowingText(androidx.lifecycle.MutableLiveData<java.lang.String> VmResultShowingText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmTaskInfo(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> VmTaskInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCheckResult(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCheckResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmTaskQuestionCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTaskQuestionCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 << slot (slot 5 gives 0x20), so slot numbers, bits and the masks
     * in executeBindings must stay in step.
     */
    private boolean onChangeVmQuestionDone(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmQuestionDone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter running during the pass cannot mix
        // old and new values within it.
        cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel vm = mVm;
        java.util.List<java.lang.String> vmCurrentQuestionGetImg = null;
        java.lang.String resultText = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion> vmCurrentQuestion = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion vmCurrentQuestionGetValue = null;
        java.lang.String vmCurrentQuestionGetDescribe = null;
        java.lang.String vmCurrentQuestionGetShowingContent = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask> vmTaskInfo = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadTask vmTaskInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCheckResult = null;
        java.lang.Integer vmCheckResultGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmResultShowingText = null;
        boolean vmCurrentQuestionGetImgSizeInt0Boolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmQuestionDone = null;
        java.lang.String vmTaskInfoGetTask = null;
        boolean vmQuestionDoneIntValueGreaterThan0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTaskQuestionCount = null;
        boolean vmCheckResultIntValueGreaterThan0 = false;
        boolean vmQuestionDoneIntValueLessThan0 = false;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        int vmCurrentQuestionGetImgSize = 0;
        java.util.List<java.lang.String> vmCurrentQuestionGetOption = null;
        int vmQuestionDoneIntValue = 0;
        int vmCurrentQuestionAdapterPosition = 0;
        java.lang.String tvTaskPageAndroidStringBookTaskPageJavaLangObjectVmCurrentQuestionAdapterPositionVmTaskQuestionCount = null;
        java.lang.Integer vmTaskQuestionCountInt = null;
        java.lang.Integer vmQuestionDoneInt = null;

        // 0x27f is the union of all view-model masks; the test skips this work only when nothing
        // but the adapter or click bit is set.
        if ((dirtyFlags & 0x27fL) != 0) {


            // The page text needs both the current question (bit 0x1) and the LiveData from
            // getCurrentPosition (bit 0x10), so a change to either re-reads both.
            if ((dirtyFlags & 0x251L) != 0) {

                    if (vm != null) {
                        // read vm.currentQuestion
                        vmCurrentQuestion = vm.getQuestion();
                        // read vm.taskQuestionCount
                        vmTaskQuestionCount = vm.getCurrentPosition();
                    }
                    // Re-registering on each pass lets slots 0 and 4 follow whichever LiveData the
                    // current view model returns, or null when vm is null.
                    updateLiveDataRegistration(0, vmCurrentQuestion);
                    updateLiveDataRegistration(4, vmTaskQuestionCount);


                    if (vmCurrentQuestion != null) {
                        // read vm.currentQuestion.value
                        vmCurrentQuestionGetValue = vmCurrentQuestion.getValue();
                    }
                    // A missing question gives position 0 and a missing value gives a null count;
                    // with position 3 and count 10, book_task_page is formatted with the arguments
                    // 3 and 10 for mboundView1.
                    if (vmTaskQuestionCount != null) {
                        // read vm.taskQuestionCount.value
                        vmTaskQuestionCountInt = vmTaskQuestionCount.getValue();
                    }


                    // read vm.currentQuestion.value.adapterPosition
                    vmCurrentQuestionAdapterPosition = (vmCurrentQuestionGetValue != null) ? vmCurrentQuestionGetValue.getAdapterPosition() : 0;

                    // read R.string.book_task_page
                    tvTaskPageAndroidStringBookTaskPageJavaLangObjectVmCurrentQuestionAdapterPositionVmTaskQuestionCount = mboundView1.getResources().getString(R.string.book_task_page, vmCurrentQuestionAdapterPosition, vmTaskQuestionCountInt);

                // The question details are recomputed only under the same mask as the write block
                // that uses them, so a change to the count alone leaves them null but also skips
                // those writes.
                if ((dirtyFlags & 0x241L) != 0) {

                        // read vm.currentQuestion.value.img
                        vmCurrentQuestionGetImg = (vmCurrentQuestionGetValue != null) ? vmCurrentQuestionGetValue.getImg() : null;
                        // read vm.currentQuestion.value.describe
                        vmCurrentQuestionGetDescribe = (vmCurrentQuestionGetValue != null) ? vmCurrentQuestionGetValue.getDescribe() : null;
                        // read vm.currentQuestion.value.option
                        vmCurrentQuestionGetOption = (vmCurrentQuestionGetValue != null) ? vmCurrentQuestionGetValue.getOption() : null;
                        // read vm.currentQuestion.value.showingContent
                        vmCurrentQuestionGetShowingContent = (vmCurrentQuestionGetValue != null) ? vmCurrentQuestionGetValue.getShowingContent() : null;


                        // read vm.currentQuestion.value.img.size()
                        vmCurrentQuestionGetImgSize = (vmCurrentQuestionGetImg != null) ? vmCurrentQuestionGetImg.size() : 0;


                        // read vm.currentQuestion.value.img.size() > 0
                        vmCurrentQuestionGetImgSizeInt0Boolean = (vmCurrentQuestionGetImgSize) > (0);
                }
            }
        }

        // resultShowingText is read as a field rather than through a getter and is observed in
        // slot 1; a null vm or value passes null on to mboundView9.
        if ((dirtyFlags & 0x242L) != 0) {

                if (vm != null) {
                    // read vm.resultShowingText
                    vmResultShowingText = vm.resultShowingText;
                }
                updateLiveDataRegistration(1, vmResultShowingText);


                if (vmResultShowingText != null) {
                    // read vm.resultShowingText.value
                    resultText = vmResultShowingText.getValue();
                }
        }
        // Only the task string of the task info is used, for tvTaskNumber; a null LiveData or
        // value yields null.
        if ((dirtyFlags & 0x244L) != 0) {

                if (vm != null) {
                    // read vm.taskInfo
                    vmTaskInfo = vm.getTask();
                }
                updateLiveDataRegistration(2, vmTaskInfo);


                if (vmTaskInfo != null) {
                    // read vm.taskInfo.value
                    vmTaskInfoGetValue = vmTaskInfo.getValue();
                }


                if (vmTaskInfoGetValue != null) {
                    // read vm.taskInfo.value.task
                    vmTaskInfoGetTask = vmTaskInfoGetValue.getTask();
                }
        }
        // safeUnbox turns a null value into 0, so a missing result disables mboundView8; a value
        // of 2 enables it, and 0 or -1 disables it.
        if ((dirtyFlags & 0x248L) != 0) {

                if (vm != null) {
                    // read vm.checkResult
                    vmCheckResult = vm.getProgress();
                }
                updateLiveDataRegistration(3, vmCheckResult);


                if (vmCheckResult != null) {
                    // read vm.checkResult.value
                    vmCheckResultGetValue = vmCheckResult.getValue();
                }


                // read (vm.checkResult.value) > (0)
                vmCheckResultIntValueGreaterThan0 = ((androidx.databinding.ViewDataBinding.safeUnbox(vmCheckResultGetValue)) > (0)) ? true : false;
        }
        // The value drives two opposite flags: -1 passes true for mboundView8 and false for
        // mboundView9, 1 does the reverse, and 0 or null (unboxed to 0) passes false to both.
        if ((dirtyFlags & 0x260L) != 0) {

                if (vm != null) {
                    // read vm.questionDone
                    vmQuestionDone = vm.getLastInput();
                }
                updateLiveDataRegistration(5, vmQuestionDone);


                if (vmQuestionDone != null) {
                    // read vm.questionDone.value
                    vmQuestionDoneInt = vmQuestionDone.getValue();
                }


                // read vm.questionDone.value
                vmQuestionDoneIntValue = androidx.databinding.ViewDataBinding.safeUnbox(vmQuestionDoneInt);
                // read (vm.questionDone.value) > (0)
                vmQuestionDoneIntValueGreaterThan0 = ((vmQuestionDoneIntValue) > (0)) ? true : false;
                // read (vm.questionDone.value) < (0)
                vmQuestionDoneIntValueLessThan0 = ((vmQuestionDoneIntValue) < (0)) ? true : false;
        }
        if ((dirtyFlags & 0x251L) != 0) {

            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView1, tvTaskPageAndroidStringBookTaskPageJavaLangObjectVmCurrentQuestionAdapterPositionVmTaskQuestionCount);
        }
        // Listeners are attached only on a full pass; they never need reattaching because the
        // click proxy is looked up when a click happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The flag for mboundView5 is true only when the current question has at least one
            // image; its option list feeds the list refresh of rvTaskAnswer.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView5, vmCurrentQuestionGetImgSizeInt0Boolean);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.rvTaskAnswer, vmCurrentQuestionGetOption);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvTaskTip, vmCurrentQuestionGetShowingContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskTitle, vmCurrentQuestionGetDescribe);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView8, vmQuestionDoneIntValueLessThan0);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView9, vmQuestionDoneIntValueGreaterThan0);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            this.mboundView8.setEnabled(vmCheckResultIntValueGreaterThan0);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, resultText);
        }
        // Only a new adapter or a full pass re-attaches the adapter to rvTaskAnswer.
        if ((dirtyFlags & 0x280L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvTaskAnswer, adapter);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskNumber, vmTaskInfoGetTask);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // clickProxy
        cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment.ClickProxy clickProxy = mClick;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        final int JAVA_LANG_INT_1 = 1;
        final int JAVA_LANG_INT_2 = 2;
        // Source id 1 belongs to mCallback1 on mboundView3 and id 2 to mCallback2 on mboundView8;
        // with no click proxy set, a click on either does nothing.
        if(sourceId == JAVA_LANG_INT_1) {
            // event binding: dismiss through the shared training view model

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {



                // Only the proxy is null-checked; the chain expects the proxy's fragment and its
                // parent view model to be present.
                clickProxy.getFragment().getParentViewModel().emitEvent("event_dismiss");
            }
        }
        else if(sourceId == JAVA_LANG_INT_2) {
            // event binding

            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {



                // This button is enabled only while the getProgress value is above 0, so a commit
                // click can arrive only in that state.
                clickProxy.onCommit();
            }
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentQuestion
        flag 1 (0x2L): vm.resultShowingText
        flag 2 (0x4L): vm.taskInfo
        flag 3 (0x8L): vm.checkResult
        flag 4 (0x10L): vm.taskQuestionCount
        flag 5 (0x20L): vm.questionDone
        flag 6 (0x40L): vm
        flag 7 (0x80L): adapter
        flag 8 (0x100L): click
        flag 9 (0x200L): null
    flag mapping end*/
}
