/*
 * Binds the word exam screen to an ExamHomeViewModel, a page adapter and a click proxy. The three
 * setters store a variable, raise its dirty bit and request a rebind. LiveData changes from the
 * view model reach onFieldChange, which raises their own bits. executeBindings takes and clears
 * the bits, reads the settings, question list and current index, then refreshes only the night
 * cover, page label, pager adapter and, on a full refresh, the two click listeners. Taps on the
 * exit and settings icons come back through _internalCallbackOnClick, which works on the activity
 * behind the click proxy.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.vm.SharedViewModel;
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;
import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog;
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel;
import cn.telleto.android.digitize.pojo.ExamQuizInfo;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;

import java.util.List;

public class ActivityWordExamBindingImpl extends ActivityWordExamBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views known only by id to binding slots 6, 7 and 8; slots 1 to 5 are views
     * found through their binding tags, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_exam_top, 6);
        sViewsWithIds.put(R.id.fl_exam_guide_content, 7);
        sViewsWithIds.put(R.id.iv_exam_guide, 8);
    }
    /**
     * Holds one bit per source, as listed in the flag mapping at the end of the class; it starts
     * with every bit set, and every read or write of it is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source ids 1 and 2 given to these listeners choose the exit and settings branches of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityWordExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a nine-slot array that the private constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWordExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching the three LiveData slots handled
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clearing the tags after mapping stops these views from being matched again as binding
        // targets.
        this.flExamNightCover.setTag(null);
        this.ivExamExit.setTag(null);
        this.ivExamSetting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExamPage.setTag(null);
        this.vpExamPages.setTag(null);
        setRootTag(root);
        mCallback2 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        mCallback3 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet it is part of every mask tested in executeBindings, so
                // a full refresh runs every section, including the one-time listener setup.
                mDirtyFlags = 0x40L;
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
        // Each id here is the same one the matching setter passes to notifyPropertyChanged; any
        // other id returns false so the caller learns this layout has no such variable.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.exam.adapter.ExamPageFragmentAdapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.activity.WordExamActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 appears in both 0x49 and 0x4e, so a new view model re-reads the settings and
            // the page data together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.exam.adapter.ExamPageFragmentAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.activity.WordExamActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is in no mask of executeBindings, because the click handler reads mClick
            // when the tap happens, so a new proxy takes effect with no rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration; a true result tells
        // the binding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettingInfoObs((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamSettingInfo>) object, fieldId);
            case 1 :
                return onChangeVmQuestionEntities((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamQuizInfo>>) object, fieldId);
            case 2 :
                return onChangeVmCurPos((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettingInfoObs(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamSettingInfo> VmSettingInfoObs, int fieldId) {
        // Field id 0 is the change of the whole LiveData value, the only one that marks the
        // settings bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionEntities(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamQuizInfo>> VmQuestionEntities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurPos(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCurPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means any change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel vm = mVm;
        cn.telleto.android.digitize.module.exam.adapter.ExamPageFragmentAdapter adapter = mAdapter;
        boolean vmSettingInfoObsNightMode = false;
        ExamSettingInfo vmSettingInfoObsGetValue = null;
        String tvExamPageText = null;
        boolean tvExamPageVisible = false;
        List<ExamQuizInfo> vmQuestionEntitiesGetValue = null;
        MutableLiveData<Integer> vmCurPos = null;
        MutableLiveData<List<ExamQuizInfo>> vmQuestionEntities = null;
        MutableLiveData<Object> vmSettingInfoObs = null;
        int vmQuestionEntitiesGetValueSize = 0;
        int vmCurPosGetValue = 0;
        Integer vmCurPosGetValue1 = null;
        int vmQuestionEntitiesGetValueSizeInt = 0;
        int vmCurPosGetValueIntValue = 0;

        // 0x4f joins bits 0x1, 0x2, 0x4, 0x8 and 0x40, every bit that needs values read from the
        // view model.
        if ((dirtyFlags & 0x4f) != 0) {


            // Runs when the settings LiveData, the view model or a full refresh is dirty (0x1, 0x8
            // or 0x40).
            if ((dirtyFlags & 0x49) != 0) {

                    if (vm != null) {
                        // read vm.settingInfoObs
                        vmSettingInfoObs = vm.getExamResult();
                    }
                    // Observes the settings LiveData in slot 0, so its later changes set bit 0x1;
                    // passing null drops any earlier observation.
                    updateLiveDataRegistration(0, vmSettingInfoObs);


                    // The LiveData is typed to hold Object, so the instanceof test rejects both
                    // null and any other value type; in those cases night mode stays false.
                    if (vmSettingInfoObs != null && vmSettingInfoObs.getValue() instanceof ExamSettingInfo) {
                        // read vm.settingInfoObs.getValue()
                        vmSettingInfoObsGetValue = (ExamSettingInfo) vmSettingInfoObs.getValue();
                    }


                    if (vmSettingInfoObsGetValue != null) {
                        // read vm.settingInfoObs.getValue().getNightMode()
                        vmSettingInfoObsNightMode = vmSettingInfoObsGetValue.getNightMode();
                    }
            }
            // Runs when the list, the index, the view model or a full refresh is dirty; both
            // LiveData are re-read together because the page label needs both.
            if ((dirtyFlags & 0x4e) != 0) {

                    if (vm != null) {
                        // read vm.questionEntities
                        vmQuestionEntities = vm.getQuestionList();
                        // read vm.curPos
                        vmCurPos = vm.getCurrentIndex();
                    }
                    // Slots 1 and 2 route later list and index changes to bits 0x2 and 0x4.
                    updateLiveDataRegistration(1, vmQuestionEntities);
                    updateLiveDataRegistration(2, vmCurPos);


                    if (vmQuestionEntities != null) {
                        // read vm.questionEntities.getValue()
                        vmQuestionEntitiesGetValue = vmQuestionEntities.getValue();
                    }
                    if (vmCurPos != null) {
                        // read vm.curPos.getValue()
                        vmCurPosGetValue1 = vmCurPos.getValue();
                    }

                    if (vmQuestionEntitiesGetValue != null) {
                        // read vm.questionEntities.getValue().size()
                        vmQuestionEntitiesGetValueSize = vmQuestionEntitiesGetValue.size();
                    }
                    // read safeUnbox(vm.curPos.getValue())
                    vmCurPosGetValue = ViewDataBinding.safeUnbox(vmCurPosGetValue1);

                    // read vm.questionEntities.getValue().size() - 1
                    vmQuestionEntitiesGetValueSizeInt = vmQuestionEntitiesGetValueSize - 1;
                    // read safeUnbox(vm.curPos.getValue()) + 1
                    vmCurPosGetValueIntValue = vmCurPosGetValue + 1;
                    // With index 2 and ten questions the label gets 3 and 9 and is visible since 3
                    // <= 9; at index 9 it gets 10 and 9 and is hidden.
                    tvExamPageVisible = vmCurPosGetValueIntValue <= vmQuestionEntitiesGetValueSizeInt;
                    tvExamPageText = tvExamPage.getResources().getString(R.string.card_page,
                            Integer.valueOf(vmCurPosGetValueIntValue), Integer.valueOf(vmQuestionEntitiesGetValueSizeInt));
            }
        }
        // The night cover is refreshed on the same bits that caused the settings read above.
        if ((dirtyFlags & 0x49) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.flExamNightCover, vmSettingInfoObsNightMode);
        }
        // Only a full refresh attaches the listeners, since they are fixed objects created in the
        // constructor.
        if ((dirtyFlags & 0x40) != 0) {

            this.ivExamExit.setOnClickListener(mCallback2);
            this.ivExamSetting.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x4e) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.tvExamPage, tvExamPageVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExamPage, tvExamPageText);
        }
        // 0x50 means the adapter changed or a full refresh; the adapter is not read from the view
        // model, so view model bits do not touch the pager.
        if ((dirtyFlags & 0x50) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpExamPages, adapter);
        }
    }
    /**
     * sourceId is the id given to the listener in the constructor; with no click proxy set, both
     * branches do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        cn.telleto.android.digitize.module.exam.activity.WordExamActivity.ClickProxy click = mClick;



        switch(sourceId) {
            case 2: {
                // Clicked in DataBinding
                //         is click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    WordExamActivity activity = click.getActivity();
                    // The settings dialog is filled with the stored exam settings and the book id,
                    // as a string page id, before it is shown.
                    ExamSettingBottomDialog dialog = activity.getSettingDialog().getValue();
                    ExamSettingInfo info = activity.getViewModel().loadExamSetting();
                    String examId = String.valueOf(activity.getViewModel().getBookId());
                    dialog.getBinding().setInfo(info);
                    dialog.setPageId(examId);
                    // 7: Chinese, 8: English
                    int defLang = info.getDefLang();
                    // A default language of neither 7 nor 8 checks no chip, leaving both chips as
                    // they were.
                    if (defLang != 7) {
                        if (defLang == 8) {
                            dialog.getBinding().chipExamLangEn.setChecked(true);
                        }
                    } else {
                        dialog.getBinding().chipExamLangCn.setChecked(true);
                    }
                    dialog.show();
                }
                break;
            }
            case 1: {
                // Clicked in DataBinding
                //         is click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    WordExamActivity activity = click.getActivity();
                    // Before leaving, the book id is posted to the shared view model's LiveData so
                    // its observers get it; postValue delivers it on the main thread later, after
                    // exitReview has been called.
                    SharedViewModel sharedViewModel = activity.sharedViewModel;
                    if (sharedViewModel != null) {
                        MutableLiveData examIdLiveData = sharedViewModel.getLiveDataA();
                        if (examIdLiveData != null) {
                            examIdLiveData.postValue(activity.getViewModel().getBookId());
                        }
                    }
                    activity.exitReview();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.settingInfoObs
        flag 1 (0x2L): vm.questionEntities
        flag 2 (0x4L): vm.curPos
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
