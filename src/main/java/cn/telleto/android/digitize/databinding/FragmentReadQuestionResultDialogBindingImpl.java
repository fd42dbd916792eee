/*
 * Pushes the question-result dialog's four bindable values onto its views, using a bit mask so a
 * change redoes only the work it touches. Each setter stores its value, ORs one low bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the mask under the
 * lock, then derives colours, drawables and texts from result, answer, stars and starsGet. It
 * applies them through binding adapters. invalidateAll sets 0x10, which every mask test includes,
 * so the first pass after construction refreshes everything.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentReadQuestionResultDialogBindingImpl extends FragmentReadQuestionResultDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null: no view is looked up by id, so all six views are located by their
     * layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * mapBindings fills a six-slot array, which the private constructor casts. Slot 0 is the root
     * FrameLayout, 1 the ConstraintLayout, 2 and 3 the two TextViews, 4 the button and 5 the
     * ImageView.
     */
    public FragmentReadQuestionResultDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentReadQuestionResultDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.btnContinue.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvReadStar.setTag(null);
        this.tvResultHint.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views reflect the initial null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 alone already satisfies every mask test in
            // executeBindings, so any pending per-variable bits are redundant.
            mDirtyFlags = 0x10L;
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
        // Routes each known variable id to its typed setter; for example, id 58 goes to setResult.
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type fails at the cast.
        if (58 == variableId) {
            setResult((Boolean) variable);
        }
        else if (68 == variableId) {
            setStarsGet((Boolean) variable);
        }
        else if (8 == variableId) {
            setAnswer((String) variable);
        }
        else if (67 == variableId) {
            setStars((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The four setters differ only in their bit: result 0x1, starsGet 0x2, answer 0x4, stars 0x8.
     * The OR happens under the lock, so concurrent setters keep each other's bits.
     */
    @Override
    public void setResult(@Nullable Boolean Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setStarsGet(@Nullable Boolean StarsGet) {
        this.mStarsGet = StarsGet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setAnswer(@Nullable String Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setStars(@Nullable Integer Stars) {
        this.mStars = Stars;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable fields are tracked and there is nothing to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask under the lock. A setter called during this pass therefore
        // marks a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean result = mResult;
        int resultColorCommonTextHint = 0;
        int resultColorBackgroundTextHint = 0;
        java.lang.String defaultResultText = null;
        android.graphics.drawable.Drawable tvResultHintAndroidGetDrawableResultMboundView5ContextInt = null;
        boolean isResult = false;
        android.graphics.drawable.Drawable resultBackground = null;
        java.lang.Boolean starsGet = mStarsGet;
        boolean combineResultStars = false;
        java.lang.String resultTextAnswer = null;
        java.lang.String answer = mAnswer;
        java.lang.Integer stars = mStars;

        // 0x17 is result, starsGet, answer or full refresh, every input that needs isResult. A
        // null result skips the unboxing and leaves isResult false.
        if ((dirtyFlags & 0x17L) != 0) {
                if (result != null) {
                    isResult = androidx.databinding.ViewDataBinding.safeUnbox(result);
                }
                // Bits 0x40 and 0x20 record which branch the hint text takes; only 0x20 (wrong)
                // later causes the answer to be formatted.
                if ((dirtyFlags & 0x15L) != 0) {
                    if(isResult) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Bits 0x4000 and 0x2000 record the star branch; only 0x4000 (correct) causes
                // starsGet to be evaluated below.
                if ((dirtyFlags & 0x13L) != 0) {
                    if(isResult) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Colours, background and icon depend on result alone, so they are resolved only
                // when result changed or on a full refresh. Green resources are used for a correct
                // result and orange ones otherwise.
                if((dirtyFlags & 0x11L) != 0) {
                    if(isResult) {
                            dirtyFlags |= 0x400L;
                        resultColorCommonTextHint = getColorFromResource(tvResultHint, R.color.color_78d300);
                            dirtyFlags |= 0x1000L;
                        resultColorBackgroundTextHint = getColorFromResource(btnContinue, R.color.color_78d300);
                            dirtyFlags |= 0x100L;
                        resultBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.btn_conor_shape_dbffab_top_16dp);
                            dirtyFlags |= 0x10000L;
                        tvResultHintAndroidGetDrawableResultMboundView5ContextInt = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_dictation_correct);
                    }
                    else {
                            dirtyFlags |= 0x800L;
                        resultColorCommonTextHint = getColorFromResource(tvResultHint, R.color.color_ff6634);
                            dirtyFlags |= 0x80L;
                        resultColorBackgroundTextHint = getColorFromResource(btnContinue, R.color.color_ff6634);
                            dirtyFlags |= 0x200L;
                        resultBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.btn_conor_shape_ffd7d7_top_16dp);
                            dirtyFlags |= 0x8000L;
                        tvResultHintAndroidGetDrawableResultMboundView5ContextInt = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.ic_dictation_wrong);
                    }
                }
            }
        // Formats stars into R.string.read_star_format whenever stars changes or on a full
        // refresh.
        if ((dirtyFlags & 0x18L) != 0) {
                defaultResultText = tvReadStar.getResources().getString(R.string.read_star_format, stars);
            }
        // 0x4000 is set only when isResult was true in this pass, so starsGet is never read for a
        // wrong answer.
        if ((dirtyFlags & 0x4000L) != 0) {
                // shown only while the star has not been collected yet
                combineResultStars = !androidx.databinding.ViewDataBinding.safeUnbox(starsGet);
        }

        // For example, result false with answer "cat" sets 0x20, so the hint becomes
        // dictation_correct_word formatted with "cat". A correct result skips this formatting.
        if ((dirtyFlags & 0x20L) != 0) {
                resultTextAnswer = tvResultHint.getResources().getString(R.string.dictation_correct_word, answer);
            }
        // A correct result replaces the hint with the fixed dictation_correct_tips text and
        // ignores answer.
        if ((dirtyFlags & 0x15L) != 0) {
                resultTextAnswer = ((isResult) ? (tvResultHint.getResources().getString(R.string.dictation_correct_tips)) : (resultTextAnswer));
        } else {
                resultTextAnswer = null;
        }
        // For example, result true with starsGet null unboxes to false, so combineResultStars
        // becomes true. Result false forces false whatever starsGet holds.
        if ((dirtyFlags & 0x13L) != 0) {
                combineResultStars = ((isResult) ? (combineResultStars) : (false));
        } else {
                combineResultStars = false;
        }

        // View writes use the same masks as the computations above, so each view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x11L) != 0) {
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setBackgroundTint(this.btnContinue, resultColorBackgroundTextHint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, resultBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, tvResultHintAndroidGetDrawableResultMboundView5ContextInt);
            this.tvResultHint.setTextColor(resultColorCommonTextHint);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.tvReadStar, combineResultStars);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadStar, defaultResultText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResultHint, resultTextAnswer);
        }
    }
    // bits 0-3: result, starsGet, answer, stars; bit 4: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
