/*
 * Fills a book unit row from a StudyBookEntity: title, subtitle and a word-count string go into
 * three TextViews, and the title and name texts are colored by mastery and learning progress.
 * setData marks bit 0x1 and invalidateAll marks bit 0x2, so mask 0x3 means any change redoes the
 * whole row. Inside executeBindings, an unmastered unit sets the local bits 0x40 and 0x100 and a
 * mastered unit sets 0x80 and 0x200. Mask 0x140 then limits the learning-count lookup to
 * unmastered units.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public class LayoutBookUnitItemBindingImpl extends LayoutBookUnitItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutBookUnitItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from root: index 0 is the FrameLayout root and indices 1 to
        // 3 are the public TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBookUnitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: index 3 is passed as tvUnitCount, 2 as tvUnitName and 1 as tvUnitTitle,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUnitCount.setTag(null);
        this.tvUnitName.setTag(null);
        this.tvUnitTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the next pass rebinds everything.
                mDirtyFlags = 0x2L;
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
        if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.StudyBookEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.StudyBookEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 queues a refresh of every view from the new entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Taking and clearing the flags under the lock lets a setData that races with binding
            // leave its bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.StudyBookEntity data = mData;
        int dataLearningCount = 0;
        int learningTitleColor = 0;
        int learningNameColor = 0;
        boolean hasSubtitle = false;
        java.lang.String dataTitle = null;
        java.lang.String dataSubtitle = null;
        int unitTitleColor = 0;
        java.lang.String unitCountText = null;
        boolean dataUnitMasterd = false;
        int dataWordCount = 0;
        int unitNameColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // Null data leaves the texts null, wordCount 0 and mastered false, so the row takes
            // the learning branch below with a learning count of 0.
            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.unitMasterd
                dataUnitMasterd = data.unitMasterd();
                // read data.subtitle
                dataSubtitle = data.getSubtitle();
                // read data.wordCount
                dataWordCount = data.getWordCount();
            }

            if (dataUnitMasterd) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }

            // Only null hides the subtitle view; an empty string still counts as a subtitle.
            hasSubtitle = !(dataSubtitle == null);

            android.content.res.Resources tvUnitCountGetResources = tvUnitCount.getResources();
            // Example: a wordCount of 12 is formatted through review_unit_count with Integer 12;
            // null data formats 0.
            unitCountText = tvUnitCountGetResources.getString(R.string.review_unit_count, java.lang.Integer.valueOf(dataWordCount));
        }
        // learning colors are only needed for units that are not mastered yet
        if ((dirtyFlags & 0x140L) != 0) {
            // Example: an unmastered unit with a learning count of 3 gives color_review_learning
            // to both title and name, and a count of 0 gives font_color_main. A mastered unit
            // never reaches this line, because its bits are 0x80 and 0x200.
            dataLearningCount = data != null ? data.getLearningCount() : 0;

            if ((dirtyFlags & 0x100L) != 0) {
                if(dataLearningCount > 0) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if(dataLearningCount > 0) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x100L) != 0) {
                learningTitleColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvUnitTitle, dataLearningCount > 0 ? R.color.color_review_learning : R.color.font_color_main);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                learningNameColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvUnitName, dataLearningCount > 0 ? R.color.color_review_learning : R.color.font_color_main);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mastered units use color_review_master for both views; the learning colors stay 0 in
            // that case and are not used.
            unitNameColor = dataUnitMasterd ? androidx.databinding.ViewDataBinding.getColorFromResource(tvUnitName, R.color.color_review_master) : learningNameColor;
            unitTitleColor = dataUnitMasterd ? androidx.databinding.ViewDataBinding.getColorFromResource(tvUnitTitle, R.color.color_review_master) : learningTitleColor;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitCount, unitCountText);
            // Visibility follows the hasSubtitle check, and the text is set even when the view is
            // hidden.
            welderex.hub.VisibilityBindings.setSolidVisible(this.tvUnitName, hasSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitName, dataSubtitle);
            this.tvUnitName.setTextColor(unitNameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitTitle, dataTitle);
            this.tvUnitTitle.setTextColor(unitTitleColor);
        }
    }
}
