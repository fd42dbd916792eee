/*
 * Keeps the exam word detail views in step with an ExamQuestionViewModel and two RecyclerView
 * adapters. The setters and the LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock. It re-reads and
 * re-registers only the LiveData whose bits are set, and pushes text, HTML, visibility, fonts,
 * adapters and lists to the views. Bit 0x100 comes from invalidateAll and enables every block,
 * including the one-time font setup. The constructor calls invalidateAll, so the first pass binds
 * everything.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.ExamExampleEntity;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;

import java.util.List;

public class FragmentExamWordDetailBindingImpl extends FragmentExamWordDetailBinding  {

    /**
     * sIncludes is null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to slots 11, 12 and 13 of the bindings
     * array; slots 0 to 10 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_review_card_detail, 11);
        sViewsWithIds.put(R.id.sepline_card_detail, 12);
        sViewsWithIds.put(R.id.tv_exam_detail, 13);
    }
    /**
     * The root FrameLayout and the example RecyclerView in slot 10 have no public field, so they
     * are kept here to be tagged and bound.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView10;

    /**
     * Passes 14 to mapBindings because the bindings array has slots 0 to 13.
     */
    public FragmentExamWordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExamWordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots that executeBindings registers, ids 0 to 4, which
        // onFieldChange dispatches on. Each view is cast from the slot that matches its position
        // in the layout.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[3]
            , (View) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each bound view, leaving the tag free once
        // the binding exists.
        this.linearLayout2.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.rvWordPron.setTag(null);
        this.textView2.setTag(null);
        this.tvPosWord.setTag(null);
        this.tvWordEndef.setTag(null);
        this.tvWordKey.setTag(null);
        this.tvWordPhrase.setTag(null);
        this.tvWordProp.setTag(null);
        this.tvWordSymbol.setTag(null);
        // Attaches this binding to the root view so that the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Without this the views would stay empty until some variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x100 alone is enough, because every block mask in
                // executeBindings contains 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; the all-ones starting value also counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout. Ids 82, 26 and 56 are the same ids that setVm, setExampleAdapter and
        // setPronAdapter pass to notifyPropertyChanged.
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((ExamQuestionViewModel) variable);
        }
        else if (26 == variableId) {
            setExampleAdapter((RecyclerView.Adapter) variable);
        }
        else if (56 == variableId) {
            setPronAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ExamQuestionViewModel Vm) {
        // The field is written before the flag, so the next pass reads the new model. Bit 0x20 is
        // in the 0x121, 0x122, 0x12c, 0x128 and 0x130 masks, so every LiveData is fetched from the
        // new model and re-registered; the adapter blocks do not run.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setExampleAdapter(@Nullable RecyclerView.Adapter ExampleAdapter) {
        // Bit 0x40 only enables the 0x140 block, which sets this adapter on the example list view.
        this.mExampleAdapter = ExampleAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPronAdapter(@Nullable RecyclerView.Adapter PronAdapter) {
        // Bit 0x80 only enables the 0x180 block. The adapter on rvWordPron is replaced, but its
        // pronunciation list is not refreshed unless the 0x124 bits are also set.
        this.mPronAdapter = PronAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each cast matches the
        // LiveData type registered there. Returning true makes the base class schedule a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosUpperPosition((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmQuestionDefWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity>) object, fieldId);
            case 3 :
                return onChangeVmQuestionExampleList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>>) object, fieldId);
            case 4 :
                return onChangeVmQuestionExampleWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPosUpperPosition(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPosUpperPosition, int fieldId) {
        // LiveData changes arrive with fieldId 0. Other ids set no bit and return false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDefWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionDefWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in both 0x12c and 0x124, so a new question updates both the example visibility
     * and the word fields.
     */
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> VmWordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>> VmQuestionExampleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionExampleWord, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets new bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so that a setter called mid-pass cannot mix old and new values within
        // one pass.
        ExamQuestionViewModel vm = mVm;
        RecyclerView.Adapter exampleAdapter = mExampleAdapter;
        RecyclerView.Adapter pronAdapter = mPronAdapter;
        boolean vmPosUpperPosition = false;
        boolean vmPosUpperPositionInvert = false;
        String questionDefWord = null;
        String vmWordDataPosAddStrDot = null;
        String vmWordDataWord = null;
        String vmWordDataSymbol = null;
        String vmWordDataPhrase = null;
        List<DictWord.DictPronounce> vmWordDataPron = null;
        boolean vmWordDataPhraseNotNull = false;
        boolean vmWordDataExampleNotEmpty = false;
        LiveData<List<ExamExampleEntity>> vmQuestionExampleList = null;
        List<ExamExampleEntity> questionExampleListValue = null;
        String questionExampleWord = null;
        boolean questionExampleWordNotNull = false;

        // 0x13f covers the five LiveData bits, the vm bit and 0x100, which are all the inputs that
        // need a LiveData read.
        if ((dirtyFlags & 0x13fL) != 0) {
            // 0x121 is the posVisible bit, the vm bit and 0x100. Registering slot 0 moves the
            // observer to the current LiveData; a null model registers null for that slot.
            if ((dirtyFlags & 0x121L) != 0) {
                LiveData<Boolean> posUpperPosition = null;
                if (vm != null) {
                    posUpperPosition = vm.getPosVisible();
                }
                updateLiveDataRegistration(0, posUpperPosition);
                // safeUnbox turns null into false. With no model or no value, vmPosUpperPosition
                // is false and the inverted flag is true, so textView2 shows and tvPosWord hides.
                vmPosUpperPosition = ViewDataBinding.safeUnbox(posUpperPosition != null ? posUpperPosition.getValue() : null);
                vmPosUpperPositionInvert = ViewDataBinding.safeUnbox(Boolean.valueOf(!vmPosUpperPosition));
            }
            if ((dirtyFlags & 0x122L) != 0) {
                LiveData<String> vmQuestionDefWord = null;
                if (vm != null) {
                    vmQuestionDefWord = vm.getDefinition();
                }
                updateLiveDataRegistration(1, vmQuestionDefWord);
                if (vmQuestionDefWord != null) {
                    questionDefWord = vmQuestionDefWord.getValue();
                }
            }
            // 0x12c also holds the examples bit 0x8, so a change to the example list re-reads the
            // question as well, because the example block's visibility depends on both.
            if ((dirtyFlags & 0x12cL) != 0) {
                LiveData<ExamQuestionEntity> vmWordData_ = null;
                if (vm != null) {
                    vmWordData_ = vm.getCurrentQuestion();
                }
                updateLiveDataRegistration(2, vmWordData_);
                ExamQuestionEntity vmWordData = null;
                if (vmWordData_ != null) {
                    vmWordData = vmWordData_.getValue();
                }
                // The narrower 0x124 mask means the word fields are rebound only for a new
                // question, a new model or a full pass, and not when only the example list
                // changes.
                if ((dirtyFlags & 0x124L) != 0) {
                    String vmWordDataPos = null;
                    if (vmWordData != null) {
                        vmWordDataPos = vmWordData.getPos();
                        vmWordDataPhrase = vmWordData.getPhrase();
                        vmWordDataWord = vmWordData.getWord();
                        vmWordDataSymbol = vmWordData.getSymbol();
                        vmWordDataPron = vmWordData.getPron();
                    }
                    // Plain string concatenation: pos "n" gives "n.", and a null pos gives
                    // "null.".
                    vmWordDataPosAddStrDot = vmWordDataPos + ".";
                    vmWordDataPhraseNotNull = vmWordDataPhrase != null;
                }
                List<ExamExampleEntity> vmWordDataExample = null;
                if (vmWordData != null) {
                    vmWordDataExample = vmWordData.getExample();
                }
                // A null example list counts as size 0, so null and empty both give false.
                vmWordDataExampleNotEmpty = (vmWordDataExample != null ? vmWordDataExample.size() : 0) > 0;
                // These bits are set only on the local copy, never in mDirtyFlags. 0x400 enables
                // the examples check below, and 0x200 enables nothing further in this method.
                if (vmWordDataExampleNotEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x128 is the examples bit, the vm bit and 0x100; the value read here also feeds
            // refreshList on the example view.
            if ((dirtyFlags & 0x128L) != 0) {
                if (vm != null) {
                    vmQuestionExampleList = vm.getExamples();
                }
                updateLiveDataRegistration(3, vmQuestionExampleList);
                if (vmQuestionExampleList != null) {
                    questionExampleListValue = vmQuestionExampleList.getValue();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                LiveData<String> vmQuestionExampleWord = null;
                if (vm != null) {
                    vmQuestionExampleWord = vm.getCollocation();
                }
                updateLiveDataRegistration(4, vmQuestionExampleWord);
                if (vmQuestionExampleWord != null) {
                    questionExampleWord = vmQuestionExampleWord.getValue();
                }
                // Only null hides tvWordProp; an empty string still counts as present.
                questionExampleWordNotNull = questionExampleWord != null;
            }
        }
        // Stays false unless the 0x400 branch runs, so the example block is hidden whenever the
        // question has no examples.
        boolean questionExampleListNotEmpty = false;
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<List<ExamExampleEntity>> questionExampleList;
            // Registers slot 3 again, for the same LiveData the earlier block may already have
            // registered.
            if (vm != null) {
                questionExampleList = vm.getExamples();
            }
            else {
                questionExampleList = vmQuestionExampleList;
            }
            updateLiveDataRegistration(3, questionExampleList);
            if (questionExampleList != null) {
                questionExampleListValue = questionExampleList.getValue();
            }
            // Example: the question holds 2 examples and the examples LiveData holds an empty
            // list, so this is false and linearLayout2 is hidden.
            questionExampleListNotEmpty = (questionExampleListValue != null ? questionExampleListValue.size() : 0) > 0;
        }
        // the example block shows only when the word has examples and the example list is not empty
        boolean exampleVisible = (dirtyFlags & 0x12cL) != 0 && vmWordDataExampleNotEmpty && questionExampleListNotEmpty;
        // Visibility is pushed only when a 0x12c bit is set, which is also the only case in which
        // exampleVisible can be true.
        if ((dirtyFlags & 0x12cL) != 0) {
            AnimateBindingAdapter.setSolidVisible(this.linearLayout2, exampleVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The adapter is set on the example view again only after setExampleAdapter or a full
            // pass.
            RecyclerViewBindingAdapter.setAdapter(this.mboundView10, exampleAdapter);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            // The list can be null when there is no model or the LiveData has no value.
            RecyclerViewBindingAdapter.refreshList(this.mboundView10, questionExampleListValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.rvWordPron, pronAdapter);
        }
        // The pos text is written to both textView2 and tvPosWord. The 0x121 block below decides
        // which of the two is visible. Pos and symbol go through text2Html, while word and phrase
        // are set as plain text.
        if ((dirtyFlags & 0x124L) != 0) {
            RecyclerViewBindingAdapter.refreshList(this.rvWordPron, vmWordDataPron);
            StringBindingAdapter.text2Html(this.textView2, vmWordDataPosAddStrDot);
            StringBindingAdapter.text2Html(this.tvPosWord, vmWordDataPosAddStrDot);
            TextViewBindingAdapter.setText(this.tvWordKey, vmWordDataWord);
            // The phrase view is hidden only for a null phrase; an empty phrase stays visible.
            AnimateBindingAdapter.setSolidVisible(this.tvWordPhrase, vmWordDataPhraseNotNull);
            TextViewBindingAdapter.setText(this.tvWordPhrase, vmWordDataPhrase);
            StringBindingAdapter.text2Html(this.tvWordSymbol, vmWordDataSymbol);
        }
        // Fonts are applied only when 0x100 is set, which happens through invalidateAll. Setters
        // and LiveData changes never reapply them.
        if ((dirtyFlags & 0x100L) != 0) {
            StringBindingAdapter.setFontName(this.textView2, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvPosWord, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvWordEndef, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvWordKey, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvWordPhrase, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvWordProp, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvWordSymbol, "font/sw_gjxhdzd.ttf");
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Uses opposite flags, so exactly one of the two pos views is visible.
            AnimateBindingAdapter.setSolidVisible(this.textView2, vmPosUpperPositionInvert);
            AnimateBindingAdapter.setSolidVisible(this.tvPosWord, vmPosUpperPosition);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            StringBindingAdapter.text2Html(this.tvWordEndef, questionDefWord);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // The text is set before the visibility, so the view already shows the new value when
            // it becomes visible.
            StringBindingAdapter.text2Html(this.tvWordProp, questionExampleWord);
            AnimateBindingAdapter.setSolidVisible(this.tvWordProp, questionExampleWordNotNull);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x100 before the
     * first pass. Bits 0x200 and 0x400 in the mapping are only ever set on the local copy in
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.posUpperPosition
        flag 1 (0x2L): vm.questionDefWord
        flag 2 (0x4L): vm.wordData
        flag 3 (0x8L): vm.questionExampleList
        flag 4 (0x10L): vm.questionExampleWord
        flag 5 (0x20L): vm
        flag 6 (0x40L): exampleAdapter
        flag 7 (0x80L): pronAdapter
        flag 8 (0x100L): null
        flag 9 (0x200L): vm.wordData.example is empty
        flag 10 (0x400L): vm.wordData.example is not empty
    flag mapping end*/
}
