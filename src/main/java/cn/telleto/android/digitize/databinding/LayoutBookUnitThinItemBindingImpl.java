/*
 * Binds a nullable Boolean selection flag and a StudyBookEntity onto a FrameLayout row holding the
 * tvUnitName and tvUnitTitle TextViews. The selection picks the row background colour. The entity
 * supplies the title, the subtitle, the subtitle's visibility, and a text colour for both
 * TextViews. That colour is chosen first on whether the unit is mastered, then on whether its
 * learning count is positive. Setters store a value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the instance lock, computes only what
 * those bits require, and then writes to the views.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

public class LayoutBookUnitThinItemBindingImpl extends LayoutBookUnitThinItemBinding {

    /**
     * Both tables stay null, so mapBindings gets neither an included-layout table nor an id table
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * mapBindings fills a three-slot array from the root's view tree. Slot 0 is the root
     * FrameLayout, and slots 1 and 2 are the TextViews handed to the superclass.
     */
    public LayoutBookUnitThinItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBookUnitThinItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags strips the binding markers left on the views once they have been
        // mapped into the array.
        this.mboundView0.setTag(null);
        this.tvUnitName.setTag(null);
        this.tvUnitTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the full-invalidation bit, so the first pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both block masks, 0x5 and 0x6, so a full invalidation runs the
                // selection branch and the data branch. It is assigned rather than ORed because it
                // already covers every pending bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including 0x4 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 62 goes to setSelect and id 21 goes to setData, and any other id returns false. A
        // matched id given a value of the wrong type fails with ClassCastException at the cast.
        if (62 == variableId) {
            setSelect((Boolean) variable);
        }
        else if (21 == variableId) {
            setData((StudyBookEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelect(@Nullable Boolean Select) {
        // The value is stored before the dirty bit is set, so the pass started by requestRebind
        // reads the new value.
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable StudyBookEntity Data) {
        // Bit 0x2 feeds every branch that reads data, including the colour branches that depend on
        // mastery and learning count.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever forces a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock. A setter that runs during this pass
        // therefore sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean select = mSelect;
        StudyBookEntity data = mData;

        // These defaults are what the views receive whenever a branch below is skipped or data is
        // null.
        boolean selectBoolean = false;
        int selectMboundView0ColorThemeColorSelectMboundView0ColorBaseWhite = 0;
        boolean dataMasterDUnitSUnitMasterDUnitSUnitMasterD = false;
        java.lang.String dataSubtitle = null;
        java.lang.String dataTitle = null;
        boolean dataSubtitleNotNull = false;
        int dataLearningCount = 0;
        boolean dataLearningCountInt0 = false;
        int dataLearningCountTvUnitTitleColorReviewLearningTvUnitTitleFontColorMain = 0;
        int dataLearningCountTvUnitNameColorReviewLearningTvUnitNameFontColorMain = 0;
        int dataMasterdTvUnitNameColorReviewMasterDataLearningCountColor = 0;
        int dataMasterdTvUnitTitleColorReviewMasterDataLearningCountColor = 0;

        // Runs when select changed or on full invalidation. safeUnbox turns a null select into
        // false, which gives the base_white background.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(select)
                selectBoolean = ViewDataBinding.safeUnbox(select);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectBoolean) {
                        // 0x40 and 0x20 only record which branch select took; nothing below tests
                        // them.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read select ? @color/theme_color_select : @color/base_white
                selectMboundView0ColorThemeColorSelectMboundView0ColorBaseWhite = ((selectBoolean) ? (getColorFromResource(mboundView0, R.color.theme_color_select)) : (getColorFromResource(mboundView0, R.color.base_white)));
        }
        // Runs when data changed or on full invalidation. If data is null, the title and subtitle
        // stay null and mastery stays false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.unitMasterd()
                    dataMasterDUnitSUnitMasterDUnitSUnitMasterD = data.unitMasterd();
                    // read data.subtitle
                    dataSubtitle = data.getSubtitle();
                }
            if((dirtyFlags & 0x6L) != 0) {
                // A mastered unit sets 0x1400. An unmastered one sets 0xa00 (bits 0x200 and
                // 0x800), which opens the learning-count block below for tvUnitName and
                // tvUnitTitle.
                if(dataMasterDUnitSUnitMasterDUnitSUnitMasterD) {
                        dirtyFlags |= 0x1400L;
                }
                else {
                        dirtyFlags |= 0xa00L;
                }
            }

                // read data.subtitle != null
                dataSubtitleNotNull = (dataSubtitle) != (null);
        }
        // Reached only for an unmastered unit, so learningCount is read only then. For example, a
        // count of 3 makes both colours color_review_learning, while a count of 0 or a null data
        // makes them font_color_main.
        if ((dirtyFlags & 0xa00L) != 0) {

                if (data != null) {
                    // read data.learningCount
                    dataLearningCount = data.getLearningCount();
                }

                // read data.learningCount > 0
                dataLearningCountInt0 = (dataLearningCount) > (0);
            // Bit 0x800 asks for tvUnitTitle's learning colour and bit 0x200 asks for
            // tvUnitName's. The extra bits set inside only record the branch taken.
            if((dirtyFlags & 0x800L) != 0) {
                if(dataLearningCountInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(dataLearningCountInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if((dirtyFlags & 0x800L) != 0) {
                // read data.learningCount > 0 ? @color/color_review_learning : @color/font_color_main
                dataLearningCountTvUnitTitleColorReviewLearningTvUnitTitleFontColorMain = ((dataLearningCountInt0) ? (getColorFromResource(tvUnitTitle, R.color.color_review_learning)) : (getColorFromResource(tvUnitTitle, R.color.font_color_main)));
            }
            if((dirtyFlags & 0x200L) != 0) {
                // read data.learningCount > 0 ? @color/color_review_learning : @color/font_color_main
                dataLearningCountTvUnitNameColorReviewLearningTvUnitNameFontColorMain = ((dataLearningCountInt0) ? (getColorFromResource(tvUnitName, R.color.color_review_learning)) : (getColorFromResource(tvUnitName, R.color.font_color_main)));
            }
        }
        // A mastered unit gets color_review_master on both TextViews. Otherwise the learning
        // colours are used, and these were always computed because the 0x6 block set 0xa00 for
        // every unmastered case.
        if ((dirtyFlags & 0x6L) != 0) {

                // read data.unitMasterd() ? @color/color_review_master : learning colour
                dataMasterdTvUnitNameColorReviewMasterDataLearningCountColor = ((dataMasterDUnitSUnitMasterDUnitSUnitMasterD) ? (getColorFromResource(tvUnitName, R.color.color_review_master)) : (dataLearningCountTvUnitNameColorReviewLearningTvUnitNameFontColorMain));
                // read data.unitMasterd() ? @color/color_review_master : learning colour
                dataMasterdTvUnitTitleColorReviewMasterDataLearningCountColor = ((dataMasterDUnitSUnitMasterDUnitSUnitMasterD) ? (getColorFromResource(tvUnitTitle, R.color.color_review_master)) : (dataLearningCountTvUnitTitleColorReviewLearningTvUnitTitleFontColorMain));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The background is rewritten only on a selection change or full invalidation, so a
            // data-only change leaves it alone.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(selectMboundView0ColorThemeColorSelectMboundView0ColorBaseWhite));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The subtitle's visibility follows whether it is non-null, and that is decided by
            // AnimateBindingAdapter.setSolidVisible. A null data therefore passes false here along
            // with null texts.
            AnimateBindingAdapter.setSolidVisible(this.tvUnitName, dataSubtitleNotNull);
            TextViewBindingAdapter.setText(this.tvUnitName, dataSubtitle);
            this.tvUnitName.setTextColor(dataMasterdTvUnitNameColorReviewMasterDataLearningCountColor);
            TextViewBindingAdapter.setText(this.tvUnitTitle, dataTitle);
            this.tvUnitTitle.setTextColor(dataMasterdTvUnitTitleColorReviewMasterDataLearningCountColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): select
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): tvUnitTitle learning colour, data.learningCount <= 0
        flag 4 (0x10L): tvUnitTitle learning colour, data.learningCount > 0
        flag 5 (0x20L): select is false
        flag 6 (0x40L): select is true
        flag 7 (0x80L): tvUnitName learning colour, data.learningCount <= 0
        flag 8 (0x100L): tvUnitName learning colour, data.learningCount > 0
        flag 9 (0x200L): tvUnitName colour, data.unitMasterd() is false
        flag 10 (0x400L): data.unitMasterd() is true
        flag 11 (0x800L): tvUnitTitle colour, data.unitMasterd() is false
        flag 12 (0x1000L): data.unitMasterd() is true
    flag mapping end*/
}
