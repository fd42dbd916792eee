/*
 * Binds the exam selection fragment's views to an ExamQuestionViewModel, a RecyclerView adapter
 * and a ClickProxy, and it embeds the result animation layout as an included binding. Setters and
 * observer callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes a snapshot of those bits, reads only the view-model values whose bits are set,
 * registers observers on the LiveData and Observable fields it reads, and pushes the results into
 * view visibility, text, drawables and the option list. Clicks on the hint button and the mastery
 * label come back through _internalCallbackOnClick, which reads the current ClickProxy at the
 * moment of the click.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.BR;
import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel;
import cn.telleto.android.digitize.pojo.ExamExampleEntity;
import cn.telleto.android.digitize.pojo.ExamOptionEntity;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;

import java.util.List;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

/**
 * Implements the generated callback Listener, so both OnClickListener instances built in the
 * constructor report here with their source id (1 or 2), and the dispatch happens in
 * _internalCallbackOnClick.
 */
public class FragmentExamSelectionsBindingImpl extends FragmentExamSelectionsBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 24 slots. Slots 0 to 8 hold views found through binding tags,
        // slot 9 holds the included binding, and slots 10 to 23 hold views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The root layout (index 0) includes anim_exam_right_wrong, and mapBindings places its
        // binding in slot 9, which becomes includeResultAnim.
        sIncludes.setIncludes(0, 
            new String[] {"anim_exam_right_wrong"},
            new int[] {9},
            new int[] {R.layout.anim_exam_right_wrong});
        // These views are mapped by id into slots 10 to 23 only so that the generated base class
        // gets references to them. No expression in executeBindings writes to any of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_exam_scroller, 10);
        sViewsWithIds.put(R.id.ll_exam_scroll_root, 11);
        sViewsWithIds.put(R.id.rl_exam_selection_root, 12);
        sViewsWithIds.put(R.id.tv_exam_page, 13);
        sViewsWithIds.put(R.id.tv_exam_hint, 14);
        sViewsWithIds.put(R.id.fl_exam_lang, 15);
        sViewsWithIds.put(R.id.cg_exam_selection_language, 16);
        sViewsWithIds.put(R.id.chip_exam_lang_cn, 17);
        sViewsWithIds.put(R.id.chip_exam_lang_en, 18);
        sViewsWithIds.put(R.id.fl_exam_hint_conetnt, 19);
        sViewsWithIds.put(R.id.ll_exam_selection_lastwrong, 20);
        sViewsWithIds.put(R.id.tv_exam_selection_wrongs, 21);
        sViewsWithIds.put(R.id.ll_exam_selection_detail_toparea, 22);
        sViewsWithIds.put(R.id.fl_exam_selection_web, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Click listener with source id 2. It is attached to btnExamSelectionHint on a full rebind and
     * shows the hint.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Click listener with source id 1. It is attached to tvExamSelectionMasterish on a full rebind
     * and forwards to ClickProxy.onMasterish.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public FragmentExamSelectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 24-slot array using the include and id
        // tables above. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentExamSelectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 11 is the number of observable slots (local field ids 0 to 10) that
        // onFieldChange and the update*Registration calls in executeBindings use.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[16]
            , (com.google.android.material.chip.Chip) bindings[17]
            , (com.google.android.material.chip.Chip) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (cn.telleto.android.digitize.databinding.AnimExamRightWrongBinding) bindings[9]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing the tags that held binding markers after mapping leaves these views with a null
        // tag, so view code can use the tag freely.
        this.btnExamSelectionHint.setTag(null);
        // Registering the included binding lets the base class treat it as a child of this
        // binding.
        setContainedBinding(this.includeResultAnim);
        this.ivExamInputSound.setTag(null);
        this.llExamSelectionDetailArrow.setTag(null);
        this.llExamSelectionDetailBottom.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvExamSelectionOption.setTag(null);
        this.tvExamMainWord.setTag(null);
        this.tvExamSelectionExample.setTag(null);
        this.tvExamSelectionMasterish.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        mCallback42 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Called last, after the callbacks exist, so that the first executeBindings has listeners
        // to attach under the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4000 is the full-rebind bit. Every guard in executeBindings includes it,
                // so this one bit makes every block run. It replaces, rather than ORs into, the
                // pending flags.
                mDirtyFlags = 0x4000L;
        }
        // The included animation binding is invalidated as well, so that it redraws together with
        // the parent.
        includeResultAnim.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has dirty bits or the included binding still has
            // bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeResultAnim.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids come from the generated BR class: 82 is vm, 3 is adapter and 14 is click. Any
        // other id returns false so the caller knows the variable does not belong to this layout.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x800 is part of every view-model guard (0x48xx, 0x49xx, 0x4axx, 0x4dxx). A new
            // vm therefore rereads every LiveData and moves each observer registration to the new
            // instance.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1000 is tested only by the 0x5000 guard, so a new adapter reattaches the
            // adapter without rereading view-model data.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No guard in executeBindings tests bit 0x2000. mClick is read when a click happens,
            // so a new proxy needs no view update.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe its own LiveData. Data binding
        // observes LiveData only while a lifecycle owner is set.
        includeResultAnim.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot that was passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings. For example, slot 4 is the main-word LiveData and
        // slot 6 is the showHint Observable field.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOptionList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity>>) object, fieldId);
            case 1 :
                return onChangeVmHasMaster((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmShowDetail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShowingResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmQuestionMainWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmShowDetailArrow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmShowHint((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 7 :
                return onChangeIncludeResultAnim((cn.telleto.android.digitize.databinding.AnimExamRightWrongBinding) object, fieldId);
            case 8 :
                return onChangeVmResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity>) object, fieldId);
            case 10 :
                return onChangeVmPassed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOptionList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity>> VmOptionList, int fieldId) {
        // LiveData notifies with BR._all. Returning true tells the base class to request a rebind,
        // and bit 0x1 then selects only the option-list block and its list refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasMaster(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasMaster, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowingResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowingResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionMainWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionMainWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetailArrow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetailArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowHint(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField VmShowHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeResultAnim(cn.telleto.android.digitize.databinding.AnimExamRightWrongBinding IncludeResultAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> VmWordData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPassed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that arrives while this
            // method runs sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamQuestionViewModel vm = mVm;
        RecyclerView.Adapter adapter = mAdapter;
        List<ExamOptionEntity> vmOptionList = null;
        String vmQuestionMainWord = null;
        MutableLiveData<Boolean> vmResult = null;
        Boolean result = null;
        boolean passed = false;
        boolean showDetailArrow = false;
        boolean hintButtonVisible = false;
        boolean masterishFallback = false;
        boolean showingResult = false;
        boolean vmQuestionMainWordIsEmpty = false;
        boolean showDetail = false;
        String exampleWord = null;
        Drawable masterishDrawable = null;
        boolean showHint = false;
        boolean vmQuestionMainWordNotEmpty = false;
        String masterishText = null;

        // 0x4f7f combines bits 0 to 6, bits 8 to 11 and the full-rebind bit. If none of them is
        // set (for example, only the adapter changed), every view-model read is skipped.
        if ((dirtyFlags & 0x4f7fL) != 0) {
            // Each guard has the form 0x4800 plus one field bit. The block runs on a full rebind,
            // on a new vm, or when that one LiveData changed.
            if ((dirtyFlags & 0x4801L) != 0) {
                MutableLiveData<List<ExamOptionEntity>> vmOptionListData = null;
                if (vm != null) {
                    // read vm.optionList
                    vmOptionListData = vm.getOptions();
                }
                // This moves observer slot 0 to the current LiveData. When vm is null it passes
                // null, which drops the old observer, so a LiveData from a previous vm stops
                // triggering rebinds.
                updateLiveDataRegistration(0, vmOptionListData);
                if (vmOptionListData != null) {
                    vmOptionList = vmOptionListData.getValue();
                }
            }
            if ((dirtyFlags & 0x4802L) != 0) {
                MutableLiveData<Boolean> vmHasMaster = null;
                if (vm != null) {
                    // read vm.hasMaster
                    vmHasMaster = vm.getHasMaster();
                }
                updateLiveDataRegistration(1, vmHasMaster);
                // safeUnbox turns a null Boolean into false. A missing vm, a missing LiveData or
                // an unset value therefore all count as not mastered.
                boolean hasMaster = ViewDataBinding.safeUnbox(vmHasMaster != null ? vmHasMaster.getValue() : null);
                // mark the expressions that depend on vm.hasMaster
                if (!hasMaster) {
                    // These bits record which branch of the hasMaster conditionals was taken. The
                    // string and drawable below are chosen directly from hasMaster.
                    dirtyFlags |= 0x110000L;
                } else {
                    dirtyFlags |= 0x88000L;
                }
                // Not mastered selects study_mark_master with drawable_circle_notlearn, and
                // mastered selects study_mark_cancle with drawable_circle_masterd. Both are
                // resolved through the TextView's own resources and context.
                masterishText = tvExamSelectionMasterish.getResources()
                        .getString(!hasMaster ? R.string.study_mark_master : R.string.study_mark_cancle);
                masterishDrawable = AppCompatResources.getDrawable(tvExamSelectionMasterish.getContext(),
                        !hasMaster ? R.drawable.drawable_circle_notlearn : R.drawable.drawable_circle_masterd);
            }
            if ((dirtyFlags & 0x4804L) != 0) {
                MutableLiveData<Boolean> vmShowDetail = null;
                if (vm != null) {
                    // read vm.showDetail
                    vmShowDetail = vm.getShowDetail();
                }
                updateLiveDataRegistration(2, vmShowDetail);
                showDetail = ViewDataBinding.safeUnbox(vmShowDetail != null ? vmShowDetail.getValue() : null);
            }
            if ((dirtyFlags & 0x4808L) != 0) {
                MutableLiveData<Boolean> vmShowingResult = null;
                if (vm != null) {
                    // read vm.showingResult
                    vmShowingResult = vm.getAnswered();
                }
                updateLiveDataRegistration(3, vmShowingResult);
                // The result overlay visibility follows vm.getAnswered(), which is registered
                // under slot 3, and null counts as false.
                showingResult = ViewDataBinding.safeUnbox(vmShowingResult != null ? vmShowingResult.getValue() : null);
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                MutableLiveData<String> vmQuestionMainWordData = null;
                if (vm != null) {
                    // read vm.questionMainWord
                    vmQuestionMainWordData = vm.getWord();
                }
                updateLiveDataRegistration(4, vmQuestionMainWordData);
                if (vmQuestionMainWordData != null) {
                    vmQuestionMainWord = vmQuestionMainWordData.getValue();
                }
                // A null word leaves isEmpty false, so notEmpty is true. The word view is then
                // shown and the sound icon hidden. Only an empty string "" makes isEmpty true,
                // which shows the sound icon and hides the word view.
                if (vmQuestionMainWord != null) {
                    vmQuestionMainWordIsEmpty = vmQuestionMainWord.isEmpty();
                }
                vmQuestionMainWordNotEmpty = !vmQuestionMainWordIsEmpty;
            }
            if ((dirtyFlags & 0x4820L) != 0) {
                MutableLiveData<Boolean> vmShowDetailArrow = null;
                if (vm != null) {
                    // read vm.showDetailArrow
                    vmShowDetailArrow = vm.getShowDetailArrow();
                }
                updateLiveDataRegistration(5, vmShowDetailArrow);
                showDetailArrow = ViewDataBinding.safeUnbox(vmShowDetailArrow != null ? vmShowDetailArrow.getValue() : null);
            }
            if ((dirtyFlags & 0x4840L) != 0) {
                BooleanObservableField vmShowHint = null;
                if (vm != null) {
                    // read vm.showHint
                    vmShowHint = vm.getShowHint();
                }
                // showHint is an Observable field, not LiveData, so it is watched through
                // updateRegistration. It therefore updates even without a lifecycle owner.
                updateRegistration(6, vmShowHint);
                showHint = ViewDataBinding.safeUnbox(vmShowHint != null ? vmShowHint.get() : null);
                // The hint button gets the inverse of showHint. When showHint is true the button
                // hides, and its false value is passed to the example text's adapter.
                hintButtonVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!showHint));
            }
            if ((dirtyFlags & 0x4900L) != 0) {
                if (vm != null) {
                    // read vm.result
                    vmResult = vm.getResult();
                }
                updateLiveDataRegistration(8, vmResult);
                if (vmResult != null) {
                    result = vmResult.getValue();
                }
            }
            if ((dirtyFlags & 0x4a00L) != 0) {
                MutableLiveData<ExamQuestionEntity> vmWordData = null;
                if (vm != null) {
                    // read vm.wordData
                    vmWordData = vm.getCurrentQuestion();
                }
                updateLiveDataRegistration(9, vmWordData);
                ExamQuestionEntity question = null;
                if (vmWordData != null) {
                    question = vmWordData.getValue();
                }
                List<ExamExampleEntity> examples = null;
                if (question != null) {
                    examples = question.getExample();
                }
                ExamExampleEntity firstExample = null;
                if (examples != null) {
                    // getFromList returns null for a null list or an out-of-range index. An empty
                    // example list therefore gives a null exampleWord instead of throwing.
                    firstExample = ViewDataBinding.getFromList(examples, 0);
                }
                if (firstExample != null) {
                    exampleWord = firstExample.getWord();
                }
            }
            if ((dirtyFlags & 0x4d00L) != 0) {
                MutableLiveData<Boolean> vmPassed = null;
                if (vm != null) {
                    // read vm.passed
                    vmPassed = vm.getPassed();
                }
                updateLiveDataRegistration(10, vmPassed);
                // This guard (0x4d00) also includes the result bit 0x100. A change to result alone
                // also reruns this block and the mastery-visibility decision.
                passed = ViewDataBinding.safeUnbox(vmPassed != null ? vmPassed.getValue() : null);
                // vm.result is only needed when the question was passed
                if (passed) {
                    // 0x40000 asks the block below to read vm.result as a boolean, and 0x20000
                    // marks the false branch. Only the passed branch needs result.
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        boolean resultValue = false;
        // This reads result again and registers slot 8 again, so the value is current even when
        // the 0x4900 block did not run in this pass. A null result unboxes to false.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (vm != null) {
                // read vm.result
                vmResult = vm.getResult();
            }
            updateLiveDataRegistration(8, vmResult);
            if (vmResult != null) {
                result = vmResult.getValue();
            }
            resultValue = ViewDataBinding.safeUnbox(result);
        }
        boolean masterishVisible = false;
        // The mastery label is visible only when passed and result are both true. For example,
        // passed true with result null gives false, and passed false gives false whatever result
        // holds.
        if ((dirtyFlags & 0x4d00L) != 0) {
                // passed ? result : false
                masterishVisible = ((passed) ? (resultValue) : (masterishFallback));
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            AnimateBindingAdapter.setAnimVisible(this.btnExamSelectionHint, hintButtonVisible);
            AnimateBindingAdapter.setAnimInVisible(this.tvExamSelectionExample, showHint);
        }
        // Listeners and the font are set only on a full rebind, because none of them depends on a
        // variable or an observed value.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.btnExamSelectionHint.setOnClickListener(mCallback43);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvExamMainWord, "font/sw_gjxhdzd.ttf");
            this.tvExamSelectionMasterish.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x4808L) != 0) {
            // The included animation's root is shown while the question counts as answered.
            AnimateBindingAdapter.setSolidVisible(this.includeResultAnim.getRoot(), showingResult);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            // The nullable Boolean is handed over as it is, so the included binding can tell null
            // apart from false.
            this.includeResultAnim.setResult(result);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            // The sound icon and the word view get opposite values from the same emptiness check.
            // The word text goes through text2Html.
            AnimateBindingAdapter.setSolidVisible(this.ivExamInputSound, vmQuestionMainWordIsEmpty);
            StringBindingAdapter.text2Html(this.tvExamMainWord, vmQuestionMainWord);
            AnimateBindingAdapter.setSolidVisible(this.tvExamMainWord, vmQuestionMainWordNotEmpty);
        }
        if ((dirtyFlags & 0x4820L) != 0) {
            AnimateBindingAdapter.setAnimVisible(this.llExamSelectionDetailArrow, showDetailArrow);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.llExamSelectionDetailBottom, showDetail);
        }
        // This runs before refreshList in the same pass, so on the first bind the adapter is
        // attached before the option list is passed in.
        if ((dirtyFlags & 0x5000L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvExamSelectionOption, adapter);
        }
        // This runs on a full rebind, a new vm or an option-list change. A null vm or an unset
        // LiveData passes a null list.
        if ((dirtyFlags & 0x4801L) != 0) {
            RecyclerViewBindingAdapter.refreshList(this.rvExamSelectionOption, vmOptionList);
        }
        if ((dirtyFlags & 0x4a00L) != 0) {
            StringBindingAdapter.text2Html(this.tvExamSelectionExample, exampleWord);
        }
        if ((dirtyFlags & 0x4d00L) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.tvExamSelectionMasterish, masterishVisible);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.tvExamSelectionMasterish, masterishDrawable);
            TextViewBindingAdapter.setText(this.tvExamSelectionMasterish, masterishText);
        }
        // The included binding runs its own pending bindings after setResult, so it binds the
        // result this pass has just set.
        executeBindingsOn(includeResultAnim);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ExamTestSelectionFragment.ClickProxy click = mClick;

        // The source id matches the ids given to the callbacks in the constructor: 2 is the hint
        // button and 1 is the mastery label.
        switch(sourceId) {
            case 2: {
                // Setting showHint to true reaches the view model through the fragment. If that is
                // the vm bound here, the Observable fires slot 6, bit 0x40 is set, the next pass
                // hides the button and the example view gets true.
                if (click != null) {
                    // show the hint
                    click.getFragment().getViewModel().getShowHint().set(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                if (click != null) {
                    // A null proxy makes the click a no-op. The mastery change itself happens in
                    // onMasterish, and its hasMaster LiveData drives the label text and drawable
                    // through slot 1.
                    click.onMasterish();
                }
                break;
            }
        }
    }
    /**
     * The all-ones initializer runs before the constructor body, so it is overwritten by
     * invalidateAll, which sets the pending flags to exactly 0x4000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
