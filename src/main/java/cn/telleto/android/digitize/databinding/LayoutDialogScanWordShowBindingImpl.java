/*
 * Connects the scan-word dialog's layout to typed view fields, applies fonts to four text views
 * and attaches six click listeners that act on the dialog reached through the Callback passed to
 * setClick. All six listeners funnel into _internalCallbackOnClick, which picks the action by the
 * id each listener was created with: switch to tab 0, 1 or 2, dismiss, or step to the previous or
 * next word. mDirtyFlags holds the pending work and is guarded by synchronized(this).
 * invalidateAll and setClick set bits and request a rebind, and executeBindings takes and clears
 * them. The constructor ends with invalidateAll, so the first binding pass wires the listeners and
 * fonts.
 */
package cn.telleto.android.digitize.databinding;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import cn.telleto.android.digitize.base.binding.StringBindingAdapter;

/**
 * Implements the Listener interface so that each OnClickListener created in the constructor can
 * hand its click back here together with the id it was given.
 */
public class LayoutDialogScanWordShowBindingImpl extends LayoutDialogScanWordShowBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no bound attributes are found by id and put in slots 11 to 21 of the 22-slot
        // bindings array. The views that get listeners or fonts use the lower slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_header, 11);
        sViewsWithIds.put(R.id.rl_pinyin, 12);
        sViewsWithIds.put(R.id.ll_sound, 13);
        sViewsWithIds.put(R.id.iv_sound_triangle, 14);
        sViewsWithIds.put(R.id.ll_write, 15);
        sViewsWithIds.put(R.id.iv_write_triangle, 16);
        sViewsWithIds.put(R.id.ll_fallibility, 17);
        sViewsWithIds.put(R.id.iv_fallibility_triangle, 18);
        sViewsWithIds.put(R.id.fl_content, 19);
        sViewsWithIds.put(R.id.iv_pre_word, 20);
        sViewsWithIds.put(R.id.iv_next_word, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public LayoutDialogScanWordShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 is the highest slot index used, 21, plus one. mapBindings returns an
        // Object[] indexed by these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutDialogScanWordShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, which is why onFieldChange has no
        // cases. Slots are cast in the order the superclass constructor declares its parameters. A
        // slot holding a different view type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Only the views that receive listeners or fonts in executeBindings have their tags
        // cleared, along with the root ConstraintLayout.
        this.ivClose.setTag(null);
        this.ivFallibility.setTag(null);
        this.ivPlaySound.setTag(null);
        this.ivWrite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvKey.setTag(null);
        this.tvNextWord.setTag(null);
        this.tvPinyin.setTag(null);
        this.tvPreWord.setTag(null);
        // Tags the root view with this binding so that a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback27 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 2);
        mCallback29 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 4);
        mCallback30 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 5);
        mCallback28 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 3);
        mCallback26 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        mCallback31 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 6);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, the only bit
        // executeBindings acts on, so the first pass attaches the listeners and sets the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setClick is dropped.
                // executeBindings never reads 0x1, so no work is lost.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Right after setClick, for example, the flags are 0x1
            // and this returns true, even though executeBindings would change nothing for that
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the click callback. Any other id stores nothing and returns false,
        // telling the caller the variable was not taken.
        if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click) {
        // The listeners read mClick at click time, so a new Callback works on the next click
        // without re-attaching anything. The 0x1 bit set below leads to no view updates: in
        // executeBindings, 0x1 & 0x2 = 0 and the block is skipped.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property 14 (click) changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock that setClick and invalidateAll
        // use. A bit set during this pass is kept and handled by the rebind it requests.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and fonts depend on no variable, so they are applied only on a full
        // invalidation (bit 0x2) and not when only the callback changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallback29);
            this.ivFallibility.setOnClickListener(mCallback28);
            this.ivPlaySound.setOnClickListener(mCallback26);
            this.ivWrite.setOnClickListener(mCallback27);
            this.mboundView7.setOnClickListener(mCallback30);
            this.mboundView9.setOnClickListener(mCallback31);
            // tvPinyin gets a separate font file, while tvKey, tvPreWord and tvNextWord share one.
            StringBindingAdapter.setFontName(this.tvKey, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvNextWord, "font/sw_gjxhdzd.ttf");
            StringBindingAdapter.setFontName(this.tvPinyin, "font/pinyin.ttf");
            StringBindingAdapter.setFontName(this.tvPreWord, "font/sw_gjxhdzd.ttf");
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Listeners - CallBack Functions
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // Click
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // mClick is read once into a local, so the null check and the calls below use the
                // same Callback even if setClick runs meanwhile. With no Callback set, the click
                // does nothing.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // switch to tab 1 unless it is already shown
                    if (Click.dialog.showType != 1) {
                        java.lang.String WordUid = Click.dialog.wordUid;
                        // checkNotNull throws NullPointerException when the dialog has no wordUid
                        // yet, so this tab click fails instead of passing null to switchTab.
                        Intrinsics.checkNotNull(WordUid);
                        Click.dialog.switchTab(1, WordUid);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Click
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // switch to tab 0 unless it is already shown
                    if (Click.dialog.showType != 0) {
                        java.lang.String WordUid = Click.dialog.wordUid;
                        Intrinsics.checkNotNull(WordUid);
                        Click.dialog.switchTab(0, WordUid);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Click
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Unlike the tab buttons, close has no state check: any click with a Callback
                    // set dismisses the dialog.
                    Click.dialog.dismiss();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click

                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.dialog.binding.tvPreWord.getText()
                java.lang.CharSequence TvPreWordGetTextJavaLangCharSequence = null;
                // Click.dialog.binding.tvPreWord
                android.widget.TextView TvPreWord = null;
                // Click.dialog
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog Dialog = null;
                // Click.dialog.binding
                cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBinding Binding = null;

                // Click.dialog.currentWord.getPrev()
                java.lang.String CurrentWordGetPrev = null;
                // Click.dialog.currentWord
                cn.telleto.android.digitize.pojo.DictWord CurrentWord = null;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Dialog = Click.dialog;


                    Binding = Dialog.binding;
                    // If the binding or tvPreWord is null, the text stays null, which
                    // TextUtils.isEmpty treats as empty, so the click is ignored.
                    if (Binding != null) {
                        TvPreWord = Binding.tvPreWord;
                        if (TvPreWord != null) {
                            TvPreWordGetTextJavaLangCharSequence = TvPreWord.getText();
                        }
                    }


                    // only move on when a previous word is shown
                    if (!TextUtils.isEmpty(TvPreWordGetTextJavaLangCharSequence)) {

                        CurrentWord = Dialog.currentWord;
                        Intrinsics.checkNotNull(CurrentWord);
                        // The shown text only decides whether to move; the target uid comes from
                        // currentWord.getPrev(). For example, if getPrev() returns "u1", wordUid
                        // becomes "u1" and updateWord(0, "u1") follows. If getPrev() returns null,
                        // wordUid is set to null before the check below throws
                        // NullPointerException.
                        Dialog.wordUid = CurrentWord.getPrev();

                        CurrentWord = Dialog.currentWord;
                        Intrinsics.checkNotNull(CurrentWord);

                        CurrentWordGetPrev = CurrentWord.getPrev();
                        Intrinsics.checkNotNull(CurrentWordGetPrev);
                        // updateWord always gets 0 as its first argument here, whatever showType
                        // currently is.
                        Dialog.updateWord(0, CurrentWordGetPrev);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // switch to tab 2 unless it is already shown
                    if (Click.dialog.showType != 2) {
                        java.lang.String WordUid = Click.dialog.wordUid;
                        Intrinsics.checkNotNull(WordUid);
                        Click.dialog.switchTab(2, WordUid);
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Click

                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.Callback Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click.dialog.binding.tvNextWord.getText()
                java.lang.CharSequence TvNextWordGetTextJavaLangCharSequence = null;
                // Click.dialog.binding.tvNextWord
                android.widget.TextView TvNextWord = null;
                // Click.dialog
                cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog Dialog = null;
                // Click.dialog.binding
                cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBinding Binding = null;

                // Click.dialog.currentWord.getNext()
                java.lang.String CurrentWordGetNext = null;
                // Click.dialog.currentWord
                cn.telleto.android.digitize.pojo.DictWord CurrentWord = null;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Dialog = Click.dialog;


                    Binding = Dialog.binding;
                    // Same gate as the previous-word case: a missing binding or view, or empty
                    // text in tvNextWord, leaves the word unchanged.
                    if (Binding != null) {
                        TvNextWord = Binding.tvNextWord;
                        if (TvNextWord != null) {
                            TvNextWordGetTextJavaLangCharSequence = TvNextWord.getText();
                        }
                    }


                    // only move on when a next word is shown
                    if (!TextUtils.isEmpty(TvNextWordGetTextJavaLangCharSequence)) {

                        CurrentWord = Dialog.currentWord;
                        Intrinsics.checkNotNull(CurrentWord);
                        // wordUid is set from getNext() before getNext() is read again and
                        // checked. A null next uid is therefore stored just before checkNotNull
                        // throws.
                        Dialog.wordUid = CurrentWord.getNext();

                        CurrentWord = Dialog.currentWord;
                        Intrinsics.checkNotNull(CurrentWord);

                        CurrentWordGetNext = CurrentWord.getNext();
                        Intrinsics.checkNotNull(CurrentWordGetNext);
                        // As with the previous word, the first argument is 0 whatever tab was
                        // showing.
                        Dialog.updateWord(0, CurrentWordGetNext);


                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
