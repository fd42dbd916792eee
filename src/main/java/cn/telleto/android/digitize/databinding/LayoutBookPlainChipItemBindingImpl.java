/*
 * Keeps a card and its text in step with a word and a highlight flag. The word goes through an
 * HTML-aware text setter, the highlight picks both the text color and the card's stroke color, and
 * a full pass also sets the pinyin font. Each setter stores its value, ORs its bit (0x1 for word,
 * 0x2 for highlight) and requests a rebind, while invalidateAll sets 0x4 for a full pass.
 * executeBindings takes and clears the bits under the lock and runs only the branches whose masks
 * meet them.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutBookPlainChipItemBindingImpl extends LayoutBookPlainChipItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view in this layout has an id, so both views come from their binding tags: slot 0 is
        // the card root and slot 1 is the text.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutBookPlainChipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped, one each for the card and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBookPlainChipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x4, so this single bit makes the first
                // pass apply the colors, the font and the word.
                mDirtyFlags = 0x4L;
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
        // variable ids: 83 = word, 33 = highlight
        if (83 == variableId) {
            setWord((String) variable);
        }
        else if (33 == variableId) {
            setHighlight((Boolean) variable);
        }
        else {
            // Any id other than the two handled ones returns false and leaves the binding
            // unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWord(@Nullable String Word) {
        this.mWord = Word;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setHighlight(@Nullable Boolean Highlight) {
        this.mHighlight = Highlight;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so a pass running at the
            // same time cannot drop it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // the pass flags the next pass instead.
            mDirtyFlags = 0;
        }
        java.lang.String word = mWord;
        java.lang.Boolean highlight = mHighlight;
        int androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView1AndroidColorColorReviewMasterViewMboundView1AndroidColorFontColor666ViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine = 0;
        int androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHighlight = false;

        // 0x6 matches the highlight bit or the full bit. The colors are resolved and applied only
        // in that case, so the zero defaults above never reach a view.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null highlight into false, so an unset flag gives the
            // unhighlighted colors.
            androidxDatabindingViewDataBindingSafeUnboxHighlight = androidx.databinding.ViewDataBinding.safeUnbox(highlight);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHighlight) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(highlight) ? @color/color_review_master : @color/font_color_666
                androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView1AndroidColorColorReviewMasterViewMboundView1AndroidColorFontColor666ViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine = ((androidxDatabindingViewDataBindingSafeUnboxHighlight) ? (getColorFromResource(mboundView1, R.color.color_review_master)) : (getColorFromResource(mboundView1, R.color.font_color_666)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(highlight) ? @color/color_review_master : @color/sep_line
                androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine = ((androidxDatabindingViewDataBindingSafeUnboxHighlight) ? (getColorFromResource(mboundView0, R.color.color_review_master)) : (getColorFromResource(mboundView0, R.color.sep_line)));
        }
        // For example, highlight true gives color_review_master to both the stroke and the text.
        // False gives sep_line to the stroke and font_color_666 to the text, each resolved through
        // its own view's context.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setStrokeColor(androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine);
            this.mboundView1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxHighlightViewMboundView1AndroidColorColorReviewMasterViewMboundView1AndroidColorFontColor666ViewMboundView0AndroidColorColorReviewMasterViewMboundView0AndroidColorSepLine);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The font is set only on a full pass, so a later setWord or setHighlight keeps the
            // font already applied.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.mboundView1, "font/pinyin.ttf");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 matches the word bit or the full bit. A lone setWord flags 0x1, which runs only
            // this branch and leaves the colors and the font as they are.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView1, word);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): word
        flag 1 (0x2L): highlight
        flag 2 (0x3L): null
    flag mapping end*/
}
