/*
 * Binds one word-card page to a BookWordCardViewModel, a pinyin adapter, a page position and
 * count, and a click proxy from the detail fragment. Setters and observable-field callbacks only
 * OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * and refreshes just the views whose inputs changed. Bits 0x1–0x10 track the five observed vm
 * fields, 0x20–0x200 track the five variables, and 0x400 means a full refresh, which every mask in
 * executeBindings includes. Clicks on five views arrive through numbered listeners in
 * _internalCallbackOnClick, which routes them to the click proxy or, for sound playback, through
 * authorization and a pronunciation lookup.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment;
import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.SchoolWordData;
import cn.telleto.android.digitize.repo.user.UserAuthApi;
import cn.telleto.android.digitize.widgets.AudioImageView;

import com.welderex.log.api.WelderexLogApi;

import java.util.List;

public class FragmentBookLessonCardBindingImpl extends FragmentBookLessonCardBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is nothing to pass for included bindings.
        sIncludes = null;
        // These views have ids but no binding expressions; mapBindings places each one at the
        // index given here (20–27) in the 28-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_lesson_card_root, 20);
        sViewsWithIds.put(R.id.webview_content, 21);
        sViewsWithIds.put(R.id.iv_zoom_big, 22);
        sViewsWithIds.put(R.id.ll_voice_input_content, 23);
        sViewsWithIds.put(R.id.iv_lesson_evaluate, 24);
        sViewsWithIds.put(R.id.nsv_flip_details, 25);
        sViewsWithIds.put(R.id.tab_flip_details, 26);
        sViewsWithIds.put(R.id.ll_detail_content, 27);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with the full-refresh bit 0x400 alone.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Views that the base class does not expose are kept here, taken from their slots in the
     * bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout flippedLayout;
    @NonNull
    private final android.widget.TextView scoreText;
    @NonNull
    private final android.widget.ImageView recordWrittenIcon;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout unflippedLayout;
    @NonNull
    private final android.widget.ImageView flipIcon;
    @NonNull
    private final android.widget.TextView pageText;
    @NonNull
    private final android.widget.LinearLayout scoreLayout;
    @NonNull
    private final android.widget.ImageView playIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener flipButtonListener;
    @Nullable
    private final android.view.View.OnClickListener playSoundListener;
    @Nullable
    private final android.view.View.OnClickListener openWordListener;
    @Nullable
    private final android.view.View.OnClickListener playRecordListener;
    @Nullable
    private final android.view.View.OnClickListener flipIconListener;

    public FragmentBookLessonCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, covering indices 0–19 for bound views and 20–27
        // for the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentBookLessonCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed-field slots, matching cases 0–4 in onFieldChange; each
        // bindings index is cast to the view type the base-class constructor expects, in parameter
        // order.
        super(bindingComponent, root, 5
            , (cn.telleto.android.digitize.widgets.CircleProgressBar) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[6]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[21]
            );
        // Clears the tag that mapBindings used to find this view, so the tag is free for other use
        // once the view is bound.
        this.cpbPlayRecordProgress.setTag(null);
        this.ivLessonPlaySound.setTag(null);
        this.materialButton2.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flippedLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.flippedLayout.setTag(null);
        this.recordWrittenIcon = (android.widget.ImageView) bindings[12];
        this.recordWrittenIcon.setTag(null);
        this.unflippedLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.unflippedLayout.setTag(null);
        this.flipIcon = (android.widget.ImageView) bindings[18];
        this.flipIcon.setTag(null);
        this.pageText = (android.widget.TextView) bindings[19];
        this.pageText.setTag(null);
        this.scoreLayout = (android.widget.LinearLayout) bindings[7];
        this.scoreLayout.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[8];
        this.playIcon.setTag(null);
        this.rvDetailWordsPinyin.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[10];
        this.scoreText.setTag(null);
        this.textView2.setTag(null);
        this.tvWordBihua.setTag(null);
        this.tvWordBushou.setTag(null);
        this.tvWordDefFlip.setTag(null);
        this.tvWordPinyin.setTag(null);
        this.tvWordPinyinFlip.setTag(null);
        this.tvWordWordFlip.setTag(null);
        // Marks the root view so this binding can be found from it again later.
        setRootTag(root);
        // listeners
        flipButtonListener = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 plays
        // sound, 2 plays the recording, 3 is the flip button, 4 opens the word, 5 is the flip
        // icon. These ids must stay in step with that switch.
        playSoundListener = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        openWordListener = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 4);
        playRecordListener = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        flipIconListener = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 5);
        // Ensures the first executeBindings fills every view and attaches the click listeners,
        // which are only set under bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits. That is harmless,
                // because every check in executeBindings also tests 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. The cast throws ClassCastException on a value
        // of the wrong type, and an unknown id returns false without touching any state.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel) variable);
        }
        else if (55 == variableId) {
            setPos((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter) variable);
        }
        else if (20 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel Vm) {
        // Every vm-derived mask (0x421, 0x422, 0x424, 0x428, 0x430) contains 0x20. So replacing
        // the vm rereads all five observed fields and moves their observer registrations to the
        // new vm's objects.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.Integer Pos) {
        // Bit 0x40 is tested only by mask 0x540, so a new position refreshes only the page text.
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter Adapter) {
        // Bit 0x80 is tested only by mask 0x480, which swaps the pinyin RecyclerView's adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        // Shares mask 0x540 with the position, since the page text is built from both values.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment.ClickProxy Click) {
        // No section in executeBindings tests 0x200. The click handler reads mClick when a click
        // arrives, so a new proxy takes effect on the next click.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when executeBindings registered each field: 0
        // currentInfo, 1 fliped, 2 lastScore, 3 master, 4 wordData. Returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentInfo((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.DictWord.DictWordInfo>) object, fieldId);
            case 1 :
                return onChangeVmFliped((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmLastScore((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 3 :
                return onChangeVmMaster((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SchoolWordData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentInfo(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.DictWord.DictWordInfo> VmCurrentInfo, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty. Any other property
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFliped(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFliped, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastScore(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmLastScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaster(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField VmMaster, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SchoolWordData> VmWordData, int fieldId) {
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
        // The flags are read and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so that every section in this pass works from the
        // same values, even if a setter runs concurrently.
        cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel vm = mVm;
        java.lang.Integer pos = mPos;
        cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter adapter = mAdapter;
        java.lang.Integer count = mCount;
        java.lang.String pageString = null;
        java.lang.String vmCurrentInfoItBushou = null;
        java.lang.String scoreString = null;
        java.lang.String vmCurrentInfoItBihua = null;
        android.graphics.drawable.Drawable playDrawable = null;
        boolean safeUnboxVmMaster = false;
        java.lang.String vmWordDataItPinyinString = null;
        boolean safeUnboxNotFliped = false;
        boolean safeUnboxVmFliped = false;
        boolean vmLastScoreGetInt0 = false;
        java.lang.String vmWordDataItDef = null;
        java.lang.String vmWordDataItWord = null;

        // 0x43f covers full refresh, vm replacement and the five field bits, so the vm is read
        // only when something derived from it can have changed.
        if ((dirtyFlags & 0x43fL) != 0) {


            // For example, 0x421 is 0x400, 0x20 and 0x1: this runs on a full refresh, a new vm, or
            // a currentInfo change.
            if ((dirtyFlags & 0x421L) != 0) {
                    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SchoolWordData.WordCharInfo> vmCurrentInfo = null;
                    cn.telleto.android.digitize.pojo.SchoolWordData.WordCharInfo vmCurrentInfoIt = null;

                    if (vm != null) {
                        // read vm.currentInfo
                        vmCurrentInfo = vm.getWordInfoLiveData();
                    }
                    // Observes whatever LiveData the current vm returns, or none when vm is null,
                    // so later value changes set bit 0x1 through onChangeVmCurrentInfo.
                    updateLiveDataRegistration(0, vmCurrentInfo);


                    if (vmCurrentInfo != null) {
                        // read vm.currentInfo.getValue()
                        vmCurrentInfoIt = vmCurrentInfo.getValue();
                    }

                    // With no current info, bihua and bushou stay null and are still passed on to
                    // text2Html below.
                    if (vmCurrentInfoIt != null) {
                        // read vm.currentInfo.getValue().getBushou()
                        vmCurrentInfoItBushou = vmCurrentInfoIt.getBushou();
                        // read vm.currentInfo.getValue().getBihua()
                        vmCurrentInfoItBihua = vmCurrentInfoIt.getBihua();
                    }
            }
            // Runs when the flip state LiveData changes or the vm is replaced.
            if ((dirtyFlags & 0x422L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFliped = null;
                    java.lang.Boolean vmFlipedGet = null;

                    if (vm != null) {
                        // read vm.fliped
                        vmFliped = vm.getFlipState();
                    }
                    // Keeps slot 1 observing the current vm's flip state, so a later flip sets bit
                    // 0x2 through onChangeVmFliped.
                    updateLiveDataRegistration(1, vmFliped);


                    // A missing vm or an unset value leaves the state null, which safeUnbox turns
                    // into false: the unflipped side is shown and the flipped side hidden.
                    if (vmFliped != null) {
                        // read vm.fliped.getValue()
                        vmFlipedGet = vmFliped.getValue();
                    }


                    // read safeUnbox(vm.fliped.getValue())
                    safeUnboxVmFliped = androidx.databinding.ViewDataBinding.safeUnbox(vmFlipedGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!safeUnbox(vm.fliped.getValue()))
                    safeUnboxNotFliped = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!safeUnboxVmFliped));
            }
            if ((dirtyFlags & 0x424L) != 0) {
                    me.hgj.jetpackmvvm.callback.databind.IntObservableField vmLastScore = null;
                    java.lang.Integer vmLastScoreGet = null;

                    if (vm != null) {
                        // read vm.lastScore
                        vmLastScore = vm.getRecordScore();
                    }
                    // The score is an observable field rather than LiveData, so it is tracked with
                    // updateRegistration in slot 2.
                    updateRegistration(2, vmLastScore);


                    if (vmLastScore != null) {
                        // read vm.lastScore.get()
                        vmLastScoreGet = vmLastScore.get();
                    }

                    // The formatted string gets the boxed score, which is null when there is no vm
                    // or field.
                    scoreString = scoreText.getResources().getString(R.string.voice_score, vmLastScoreGet);

                // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.lastScore.get())) >= 0
                vmLastScoreGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmLastScoreGet) >= 0;

                if((dirtyFlags & 0x424L) != 0) {
                    if(vmLastScoreGetInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(playIcon.getContext(), safeUnbox(vm.lastScore.get()) >= 0 ? R.drawable.ic_baseline_play_arrow_24 : R.drawable.ic_play1)
                    playDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(playIcon.getContext(), vmLastScoreGetInt0 ? R.drawable.ic_baseline_play_arrow_24 : R.drawable.ic_play1);
            }
            if ((dirtyFlags & 0x428L) != 0) {
                    me.hgj.jetpackmvvm.callback.databind.BooleanObservableField vmMaster = null;

                    if (vm != null) {
                        // read vm.master
                        vmMaster = vm.getRecordWritten();
                    }
                    // Tracked in slot 3, so a change to the record-written flag sets bit 0x8.
                    updateRegistration(3, vmMaster);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.master.get())
                    safeUnboxVmMaster = androidx.databinding.ViewDataBinding.safeUnbox(vmMaster != null ? vmMaster.get() : null);
            }
            // 0x430 covers full refresh, a new vm, or a wordData change (0x10).
            if ((dirtyFlags & 0x430L) != 0) {
                    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SchoolWordData> vmWordData = null;
                    cn.telleto.android.digitize.pojo.SchoolWordData vmWordDataIt = null;

                    if (vm != null) {
                        // read vm.wordData
                        vmWordData = vm.getSchoolWordLiveData();
                    }
                    updateLiveDataRegistration(4, vmWordData);


                    if (vmWordData != null) {
                        // read vm.wordData.getValue()
                        vmWordDataIt = vmWordData.getValue();
                    }

                    // With no word data, the pinyin, definition and word strings stay null and are
                    // still handed to text2Html.
                    if (vmWordDataIt != null) {
                        // read vm.wordData.getValue().pinyinString
                        vmWordDataItPinyinString = vmWordDataIt.getPinyinString();
                        // read vm.wordData.getValue().def
                        vmWordDataItDef = vmWordDataIt.getDef();
                        // read vm.wordData.getValue().word
                        vmWordDataItWord = vmWordDataIt.getWord();
                    }
            }
        }
        // 0x540 is full refresh, count (0x100) or position (0x40).
        if ((dirtyFlags & 0x540L) != 0) {


            // read pos + 1
            int posInt1 = androidx.databinding.ViewDataBinding.safeUnbox(pos) + 1;


            // read @string/card_page
            pageString = pageText.getResources().getString(R.string.card_page, java.lang.Integer.valueOf(posInt1), count);
        }
        // The progress bar, score text and score layout all receive the same score-is-non-negative
        // flag, and the play icon gets the drawable chosen from it.
        if ((dirtyFlags & 0x424L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.cpbPlayRecordProgress, vmLastScoreGetInt0);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.scoreText, vmLastScoreGetInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreString);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimInVisible(this.scoreLayout, vmLastScoreGetInt0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIcon, playDrawable);
        }
        // Done only on a full refresh, since the listeners and font paths never change after
        // construction.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ivLessonPlaySound.setOnClickListener(playSoundListener);
            this.materialButton2.setOnClickListener(flipButtonListener);
            this.flipIcon.setOnClickListener(flipIconListener);
            this.playIcon.setOnClickListener(playRecordListener);
            this.textView2.setOnClickListener(openWordListener);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvWordDefFlip, "font/sw_gjxhdzd.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvWordPinyin, "font/pinyin.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvWordPinyinFlip, "font/pinyin.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvWordWordFlip, "font/sw_gjxhdzd.ttf");
        }
        // The two sides get complementary flags, so exactly one of flippedLayout and
        // unflippedLayout is passed true.
        if ((dirtyFlags & 0x422L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.flippedLayout, safeUnboxVmFliped);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.unflippedLayout, safeUnboxNotFliped);
        }
        if ((dirtyFlags & 0x428L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.recordWrittenIcon, safeUnboxVmMaster);
        }
        // Writes the text computed under the same mask above; outside that mask pageString is null
        // and is not written.
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageText, pageString);
        }
        // Also runs on a full refresh, so a null adapter is passed to
        // RecyclerViewBindingAdapter.setAdapter until setAdapter supplies one.
        if ((dirtyFlags & 0x480L) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvDetailWordsPinyin, adapter);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordBihua, vmCurrentInfoItBihua);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordBushou, vmCurrentInfoItBushou);
        }
        // The same pinyin string fills both the front (tvWordPinyin) and flipped
        // (tvWordPinyinFlip) views.
        if ((dirtyFlags & 0x430L) != 0) {

            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordDefFlip, vmWordDataItDef);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordPinyin, vmWordDataItPinyinString);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordPinyinFlip, vmWordDataItPinyinString);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWordWordFlip, vmWordDataItWord);
        }
    }

    /**
     * Receives every click from the five listeners, with sourceId identifying which one fired.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is read once per click; every case does nothing when no proxy has been set.
        SchoolBookWordCardsDetailFragment.ClickProxy callback = mClick;

        switch(sourceId) {
            case 1: {
                if((callback) != (null)) {
                    // Assumes the fragment's view model is a BookWordCardViewModel; the casts
                    // below fail with ClassCastException otherwise.
                    SchoolBookWordCardsDetailFragment fragment = callback.getFragment();
                    BaseViewModel viewModel = fragment.getViewModel();
                    FragmentActivity requiredActivity = fragment.requireActivity();
                    // The first authorization check passes null as the activity when the host is
                    // not a BaseActivity. If it fails, nothing plays and nothing is counted.
                    if (viewModel.checkAuthorized(requiredActivity instanceof BaseActivity ? (BaseActivity) requiredActivity : null,
                            104, ((BookWordCardViewModel) fragment.getViewModel()).getCurrentUwid(), null)) {
                        BaseViewModel cardViewModel = (BookWordCardViewModel) fragment.getViewModel();
                        FragmentActivity hostActivity = fragment.getActivity();
                        BaseActivity activity;
                        if (hostActivity instanceof BaseActivity) {
                            activity = (BaseActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        AudioImageView audioView = ((FragmentBookLessonCardBinding) fragment.getDataBinding()).ivLessonPlaySound;
                        String uwid = ((BookWordCardViewModel) fragment.getViewModel()).getCurrentUwid();
                        SchoolWordData schoolWordData = ((BookWordCardViewModel) fragment.getViewModel()).getWordData();
                        Iterable pron;
                        if (schoolWordData != null) {
                            pron = schoolWordData.getPron();
                        } else {
                            pron = null;
                        }
                        // All four values are needed to play and count. If any is missing, the
                        // error is logged and the click ends with nothing played.
                        if (uwid != null && uwid.length() != 0 && activity != null && audioView != null) {
                            // The second check uses the activity resolved above and the same uwid.
                            // Only when it passes is audio attempted and the daily count
                            // incremented.
                            if (cardViewModel.checkAuthorized(activity, 104, uwid, null)) {
                                BaseViewModel.checkDeviceVolume();
                                // The dictionary entry's pronunciation list takes priority over
                                // the card's own pronunciations.
                                DictWord dictWord = BaseViewModel.lookupWordWithFallback(cardViewModel, uwid, 0, 6);
                                // fall back to the card's own pronunciations when the dictionary has none
                                if ((dictWord != null ? dictWord.getDictPronList() : null) == null) {
                                    // With neither a dictionary list nor card pronunciations,
                                    // nothing plays, but the daily count below is still
                                    // incremented.
                                    if (pron != null) {
                                        for (DictWord.DictPronounce item : (Iterable<DictWord.DictPronounce>) pron) {
                                            String name = item.getName();
                                            if (name != null && name.length() != 0) {
                                                // playSound is called once for each pronunciation
                                                // with a non-empty name; entries with a null or
                                                // empty name are skipped.
                                                BaseViewModel.playSound(cardViewModel, activity, audioView, uwid,
                                                        item.getName(), item.getLang(), null, null, 960);
                                            }
                                        }
                                    }
                                } else {
                                    List<DictWord.DictPronounce> dictPronList = dictWord.getDictPronList();
                                    if (dictPronList != null) {
                                        for (DictWord.DictPronounce item : dictPronList) {
                                            String name = item.getName();
                                            if (name != null && name.length() != 0) {
                                                BaseViewModel.playSound(cardViewModel, activity, audioView, uwid,
                                                        item.getName(), item.getLang(), null, null, 960);
                                            }
                                        }
                                    }
                                }
                                // Counted once per authorized click, however many pronunciations
                                // were played.
                                UserAuthApi.Companion.incrementDailyCount(104, uwid);
                                return;
                            }
                        } else {
                            WelderexLogApi.INSTANCE.error(BaseViewModel.Companion.getTag(),
                                    "\u3010error\u3011uwid=" + uwid + " or activity=" + activity + " or audioView="
                                    + audioView + " is NULL!");
                        }
                    }
                }
                break;
            }
            case 2: {
                if((callback) != (null)) {
                    // Recording playback is left entirely to the click proxy.
                    callback.playRecord();
                }
                break;
            }
            case 3: {
                if((callback) != (null)) {
                    // The flip button and the flip icon (case 5) both call onFlipClick, so they
                    // behave the same.
                    callback.onFlipClick();
                }
                break;
            }
            case 4: {
                if((callback) != (null)) {
                    SchoolBookWordCardsDetailFragment fragment = callback.getFragment();
                    // Opens the word for whatever uwid the view model holds at click time.
                    fragment.openWordByUwid(fragment.getViewModel().getCurrentUwid());
                }
                break;
            }
            case 5: {
                if((callback) != (null)) {
                    callback.onFlipClick();
                }
                break;
            }
        }
    }
}
