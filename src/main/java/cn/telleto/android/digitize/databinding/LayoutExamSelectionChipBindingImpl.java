/*
 * Binds an exam option entity and several colour and language values onto a card chip that holds
 * an icon, a tag text and an option text. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one step, then writes only the views whose inputs changed. The option text
 * is chosen from the entity's chdef or endef string according to languageType, and the icon
 * drawable from its answer value. The constructor ends with invalidateAll so that the first pass
 * applies every binding, including the fixed fonts.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class LayoutExamSelectionChipBindingImpl extends LayoutExamSelectionChipBinding  {

    /**
     * Both tables are null because the layout includes no other layouts, so mapBindings finds all
     * five views through their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root and fills a five-slot array: slot 0 is the root FrameLayout, slot 1
     * the card, slots 2 and 3 the two text views and slot 4 the icon; the private constructor's
     * casts depend on that order.
     */
    public LayoutExamSelectionChipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutExamSelectionChipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags were only needed to find the views, so they are cleared once each view
        // is stored.
        this.cardSelectionChipContent.setTag(null);
        this.ivSelectionChipIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectionChipTag.setTag(null);
        this.tvSelectionChipText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with just the
        // initial-binding bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every top-level mask tested in executeBindings includes 0x40, so one pass after
                // invalidation recomputes every view, not only the fonts.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment a setter or invalidateAll sets a bit until executeBindings
     * clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * use; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // bgColor
        if (10 == variableId) {
            setBgColor((java.lang.Integer) variable);
        }
        // selection
        else if (64 == variableId) {
            setSelection((java.lang.Boolean) variable);
        }
        // textColor
        else if (73 == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        // data
        else if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.ExamOptionEntity) variable);
        }
        // strokeColor
        else if (70 == variableId) {
            setStrokeColor((java.lang.Integer) variable);
        }
        // languageType
        else if (42 == variableId) {
            setLanguageType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the property id, then request a rebind; bgColor owns bit 0x1.
     */
    public void setBgColor(@Nullable java.lang.Integer BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setSelection(@Nullable java.lang.Boolean Selection) {
        this.mSelection = Selection;
    }
    public void setTextColor(@Nullable java.lang.Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * data feeds the icon's visibility and drawable, the tag text and, together with languageType,
     * the option text, which is why its bit 0x8 appears in both masks 0x48 and 0x68.
     */
    public void setData(@Nullable cn.telleto.android.digitize.pojo.ExamOptionEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setStrokeColor(@Nullable java.lang.Integer StrokeColor) {
        this.mStrokeColor = StrokeColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * languageType (bit 0x20) only decides which definition string fills the option text.
     */
    public void setLanguageType(@Nullable java.lang.Integer LanguageType) {
        this.mLanguageType = LanguageType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * The local field count passed to super is 0, so no observable fields are registered and there
     * is never a field change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The dirty bits are copied and cleared in the same synchronized block, so a setter that runs
     * during this pass sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer bgColor = mBgColor;
        java.lang.Integer textColor = mTextColor;
        cn.telleto.android.digitize.pojo.ExamOptionEntity data = mData;
        java.lang.Integer strokeColor = mStrokeColor;
        java.lang.Integer languageType = mLanguageType;
        // These defaults remain whenever a branch is skipped or data is null: 0, false and null.
        int bgColorSafeUnbox = 0;
        boolean dataGetChecked = false;
        boolean dataChdefNotNull = false;
        boolean languageTypeEqualsSeven = false;
        int textColorSafeUnbox = 0;
        java.lang.String dataGetEndef = null;
        java.lang.String dataGetChdef = null;
        java.lang.String dataChdefNotNullDataChdefDataEndef = null;
        int strokeColorSafeUnbox = 0;
        android.graphics.drawable.Drawable ivSelectionChipIconAndroidDrawableListIcRightIvSelectionChipIconAndroidDrawableListIcWrong = null;
        java.lang.String dataGetTag = null;
        int dataGetAnswer = 0;
        boolean dataGetAnswerEquals1 = false;
        java.lang.String languageTypeEqualsSevenDataEndefDataChdef = null;

        // safeUnbox turns a null Integer into 0, so a null bgColor paints the card with colour 0,
        // which is fully transparent in ARGB.
        if ((dirtyFlags & 0x41L) != 0) {
            // read bgColor
            bgColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(bgColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // read textColor
            textColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(textColor);
        }
        // When data is null the tag stays null, checked stays false and answer stays 0; 0 is not
        // 1, so the icon falls back to list_ic_wrong.
        if ((dirtyFlags & 0x48L) != 0) {

                if (data != null) {
                    // read data.tag
                    dataGetTag = data.getTag();
                    // read data.checked
                    dataGetChecked = data.getChecked();
                    // read data.answer
                    dataGetAnswer = data.getAnswer();
                }

                // read data.answer == 1
                dataGetAnswerEquals1 = (dataGetAnswer) == (1);
            // The answer result is recorded as bit 0x1000 or 0x800 in the local copy only; these
            // derived bits are never written back to mDirtyFlags.
            if((dirtyFlags & 0x48L) != 0) {
                if(dataGetAnswerEquals1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read data.answer == 1 ? @drawable/list_ic_right : @drawable/list_ic_wrong
                ivSelectionChipIconAndroidDrawableListIcRightIvSelectionChipIconAndroidDrawableListIcWrong = ((dataGetAnswerEquals1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelectionChipIcon.getContext(), R.drawable.list_ic_right)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelectionChipIcon.getContext(), R.drawable.list_ic_wrong)));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read strokeColor
            strokeColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(strokeColor);
        }
        // safeUnbox makes a null languageType count as 0, so it takes the not-7 branch; the branch
        // is stored as local bit 0x100 or 0x80 so that only the needed strings are read next.
        if ((dirtyFlags & 0x68L) != 0) {

                // read languageType == 7
                languageTypeEqualsSeven = androidx.databinding.ViewDataBinding.safeUnbox(languageType) == (7);
            if((dirtyFlags & 0x68L) != 0) {
                if(languageTypeEqualsSeven) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

        }
        // Example: languageType 7 with a data whose chdef is null sets 0x100; chdef is read, found
        // null, and 0x200 is set, so the next block reads endef and the option text becomes endef.
        // With languageType 3, bit 0x80 is set and endef is read directly.
        if ((dirtyFlags & 0x180L) != 0) {

                if ((dirtyFlags & 0x80L) != 0) {
                    if (data != null) {
                        // read data.endef
                        dataGetEndef = data.getEndef();
                    }
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (data != null) {
                        // read data.chdef
                        dataGetChdef = data.getChdef();
                    }

                    // read data.chdef != null
                    dataChdefNotNull = (dataGetChdef) != (null);
                    if((dirtyFlags & 0x100L) != 0) {
                        if(dataChdefNotNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
        }
        // Reads endef for the case where languageType is 7 but chdef is null; the not-7 case
        // already read it in the block above.
        if ((dirtyFlags & 0x200L) != 0) {
                if (data != null) {
                    // read data.endef
                    dataGetEndef = data.getEndef();
                }
        }

        if ((dirtyFlags & 0x100L) != 0) {
                // read data.chdef != null ? data.chdef : data.endef
                dataChdefNotNullDataChdefDataEndef = ((dataChdefNotNull) ? (dataGetChdef) : (dataGetEndef));
        }
        // Resolves the final text: the chdef-or-endef result when languageType is 7, otherwise
        // endef; a null data leaves it null.
        if ((dirtyFlags & 0x68L) != 0) {
                // read languageType == 7 ? (data.chdef != null ? data.chdef : data.endef) : data.endef
                languageTypeEqualsSevenDataEndefDataChdef = ((languageTypeEqualsSeven) ? (dataChdefNotNullDataChdefDataEndef) : (dataGetEndef));
        }

        // Writes reuse the same masks as the reads, so each view is touched only when its own
        // inputs or the initial-binding bit changed.
        if ((dirtyFlags & 0x41L) != 0) {
            this.cardSelectionChipContent.setCardBackgroundColor(bgColorSafeUnbox);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.cardSelectionChipContent.setStrokeColor(strokeColorSafeUnbox);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Visibility follows data.checked while the drawable follows data.answer, so both are
            // refreshed whenever data changes.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivSelectionChipIcon, dataGetChecked);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelectionChipIcon, ivSelectionChipIconAndroidDrawableListIcRightIvSelectionChipIconAndroidDrawableListIcWrong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectionChipTag, dataGetTag);
        }
        // The fonts depend on no variable, so they are applied only on the pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvSelectionChipTag, "font/sw_gjxhdzd.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvSelectionChipText, "font/sw_gjxhdzd.ttf");
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.tvSelectionChipTag.setTextColor(textColorSafeUnbox);
            this.tvSelectionChipText.setTextColor(textColorSafeUnbox);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // text2Html receives the chosen definition string, which may be null when data is null
            // or the picked string is absent.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvSelectionChipText, languageTypeEqualsSevenDataEndefDataChdef);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgColor
        flag 1 (0x2L): selection
        flag 2 (0x4L): textColor
        flag 3 (0x8L): data
        flag 4 (0x10L): strokeColor
        flag 5 (0x20L): languageType
        flag 6 (0x40L): initial binding
        flag 7 (0x80L): languageType != 7
        flag 8 (0x100L): languageType == 7
        flag 9 (0x200L): data.chdef == null
        flag 10 (0x400L): data.chdef != null
        flag 11 (0x800L): data.answer != 1
        flag 12 (0x1000L): data.answer == 1
    flag mapping end*/
}
