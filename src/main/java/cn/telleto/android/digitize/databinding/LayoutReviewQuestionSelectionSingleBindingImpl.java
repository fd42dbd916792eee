/*
 * Binds one single-choice answer row. A word string is shown in tvQuestionWord, and an Integer
 * state picks the card background, the card stroke, the text colour and the icon in an image view.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object lock, notifies the
 * property id and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. A negative state gives the default colours with the icon
 * hidden, 1 gives the right-answer resources, and any other non-negative value gives the
 * wrong-answer ones.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;

/**
 * Concrete binding for the single-selection layout; it keeps the root card and the icon view
 * itself, while tvQuestionWord comes from the parent class.
 */
public class LayoutReviewQuestionSelectionSingleBindingImpl extends LayoutReviewQuestionSelectionSingleBinding  {

    /**
     * Both lookup tables are null, so mapBindings collects the three views only from their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.ImageView imageView;

    /**
     * mapBindings walks the root and returns an array of 3 views indexed by their tag number,
     * which the private constructor unpacks.
     */
    public LayoutReviewQuestionSelectionSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root card, 1 the question text and 2 the icon. The 0 passed to super means no
     * observable local fields, so onFieldChange has nothing to handle and returns false.
     */
    private LayoutReviewQuestionSelectionSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tags used for lookup; setRootTag then ties the root to this binding, and
        // invalidateAll schedules the first full bind.
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.tvQuestionWord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is part of both the 0x6 and 0x5 masks in
                // executeBindings, so the next pass rewrites every view even though the word and
                // state bits are clear.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from invalidateAll, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than these two returns false, so the caller knows the variable does not
        // belong to this layout; a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        // 83: word
        if (83 == variableId) {
            setWord((String) variable);
        }
        // 69: state
        else if (69 == variableId) {
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWord(@Nullable String Word) {
        this.mWord = Word;
        synchronized(this) {
            // ORed in, so a state change already waiting is kept and both are applied in the same
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setState(@Nullable Integer State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter running during this pass either lands
        // in this snapshot or leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String word = mWord;
        java.lang.Integer state = mState;

        int stateValue = 0;
        // a state >= 0 shows the result icon and the right/wrong colours
        boolean stateVisible = false;
        boolean stateRight = false;
        Drawable stateDrawable = null;
        Drawable imageDrawable = null;
        int cardViewColorAdjustment = 0;
        int cardViewStrokeAdjustment = 0;
        int tvQuestionWordColorAdjustment = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null state into 0, so null is shown as a wrong answer: icon
            // visible, wrong-answer colours.
            stateValue = safeUnbox(state);
            stateVisible = stateValue >= 0;
            if (stateVisible) {
                // These bits pick the state-dependent branches of the background, icon, stroke and
                // text colour; the else bits pick their default branches. Only the first set is
                // tested by the block below.
                dirtyFlags |= 0x54040L;
            }
            else {
                dirtyFlags |= 0x2a020L;
            }
        }
        if ((dirtyFlags & 0x54040L) != 0) {
            // Only exactly 1 counts as right; for example, state 0 or 2 gets the wrong-answer
            // background, icon, stroke and text colour.
            stateRight = stateValue == 1;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= stateRight ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= stateRight ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                dirtyFlags |= stateRight ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= stateRight ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                cardViewColorAdjustment = getColorFromResource(cardView, stateRight ? R.color.bg_question_right : R.color.bg_question_wrong);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                Context context = imageView.getContext();
                stateDrawable = stateRight ? AppCompatResources.getDrawable(context, R.drawable.ic_question_right) : AppCompatResources.getDrawable(context, R.drawable.ic_question_wrong);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // The stroke reuses the font_question_* colours rather than a stroke-specific
                // resource in the result case.
                cardViewStrokeAdjustment = stateRight ? getColorFromResource(cardView, R.color.font_question_right) : getColorFromResource(cardView, R.color.font_question_wrong);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                tvQuestionWordColorAdjustment = stateRight ? getColorFromResource(tvQuestionWord, R.color.font_question_right) : getColorFromResource(tvQuestionWord, R.color.font_question_wrong);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When hidden (state < 0) the image still gets the right-answer icon, so a drawable is
            // always set, and visibility is passed separately to setAnimVisible. For example,
            // state -1 skips the block above and takes the three default colours below.
            imageDrawable = stateVisible ? stateDrawable : AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_question_right);
            if (!stateVisible) {
                cardViewColorAdjustment = getColorFromResource(cardView, R.color.bg_question_default);
                cardViewStrokeAdjustment = getColorFromResource(cardView, R.color.stroke_question_default);
                tvQuestionWordColorAdjustment = getColorFromResource(tvQuestionWord, R.color.font_question_default);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // All five updates share the 0x6 mask, so a word-only change (0x1) leaves the colours
            // and icon as they are.
            this.cardView.setCardBackgroundColor(cardViewColorAdjustment);
            this.cardView.setStrokeColor(cardViewStrokeAdjustment);
            AnimateBindingAdapter.setAnimVisible(this.imageView, stateVisible);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageDrawable);
            this.tvQuestionWord.setTextColor(tvQuestionWordColorAdjustment);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for a word change or a full rebind; a state-only change does not touch the
            // text.
            TextViewBindingAdapter.setText(this.tvQuestionWord, word);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): word
        flag 1 (0x2L): state
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 4 (0x10L): state == 1 ? @color/bg_question_right : @color/bg_question_wrong
        flag 5 (0x20L), flag 6 (0x40L): state >= 0 ? result drawable : @drawable/ic_question_right
        flag 7 (0x80L), flag 8 (0x100L): state == 1 ? @drawable/ic_question_right : @drawable/ic_question_wrong
        flag 9 (0x200L), flag 10 (0x400L): state == 1 ? @color/font_question_right : @color/font_question_wrong (stroke)
        flag 11 (0x800L), flag 12 (0x1000L): state == 1 ? @color/font_question_right : @color/font_question_wrong (text)
        flag 13 (0x2000L), flag 14 (0x4000L): state >= 0 ? result background : @color/bg_question_default
        flag 15 (0x8000L), flag 16 (0x10000L): state >= 0 ? result stroke : @color/stroke_question_default
        flag 17 (0x20000L), flag 18 (0x40000L): state >= 0 ? result text colour : @color/font_question_default
    flag mapping end*/
}
