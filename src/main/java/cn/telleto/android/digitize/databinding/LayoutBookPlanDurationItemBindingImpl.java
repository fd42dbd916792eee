/*
 * Binds one plan-duration choice to a ten-view item layout. A BookPlanSelectionInfo supplies the
 * texts and the diy-mode switch, and a Boolean selection flag drives the colors and which inputs
 * are enabled. The data and selection setters mark bits in mDirtyFlags under the instance lock and
 * ask for a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * tied to them. Bit 0x2 stands for data, 0x4 for selection and 0x8 for a full refresh, so the
 * masks 0b1010, 0b1100 and 0b1000 select data work, selection work and one-time setup.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.google.android.material.card.MaterialCardView;

import welderex.hub.TextViewUtils;

public class LayoutBookPlanDurationItemBindingImpl extends LayoutBookPlanDurationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView0;
    private final MaterialCardView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * Pending-change bits, read and written only inside synchronized(this). The constructor's call
     * to invalidateAll replaces this initial value with 8.
     */
    private long mDirtyFlags = -1L;

    public LayoutBookPlanDurationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 10 views; sIncludes and sViewsWithIds are
        // null, so no included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutBookPlanDurationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 becomes etUserInput and index 9 becomes tvReviewTime in the base class, and the
        // other indices fill the private fields below. The 0 means no observable fields are
        // watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[6], (android.widget.TextView) bindings[9]);
        this.etUserInput.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvReviewTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 falls inside both the data mask and the selection mask,
            // so a full refresh redoes every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Sends a variable id to its typed setter and returns false for any other id; a wrong
        // object type fails at the cast.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.memorize.vm.BookPlanEditViewModel) variable);
        } else if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.BookPlanSelectionInfo) variable);
        } else if (63 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.memorize.vm.BookPlanEditViewModel Vm) {
        // Only stores the reference: unlike setData and setSelected it sets no dirty bit and
        // requests no rebind, and executeBindings never reads mVm.
        this.mVm = Vm;
    }

    @Override
    public void setData(@Nullable BookPlanSelectionInfo data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter called during binding
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsDiyMode = false;
        String dataTitle = null;
        String dataDeadline = null;
        Boolean selected = mSelected;
        String dataHint = null;
        String dataUserSetting = null;
        BookPlanSelectionInfo data = mData;
        boolean dataIsNotDiyMode = false;
        boolean selectedValue = false;

        if ((dirtyFlags & 0b1010) != 0) {
            // With null data every string stays null and dataIsDiyMode stays false, so
            // dataIsNotDiyMode becomes true.
            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.deadline
                dataDeadline = data.getDeadline();
                // read data.hint
                dataHint = data.getHint();
                // read data.diyMode
                dataIsDiyMode = data.getDiyMode();
                // read data.userSetting
                dataUserSetting = data.getUserSetting();
            }

            dataIsNotDiyMode = !dataIsDiyMode;
        }

        if ((dirtyFlags & 0b1100) != 0) {
            // safeUnbox turns a null selection into false, so an unset flag renders as unselected.
            selectedValue = ViewDataBinding.safeUnbox(selected);

            // record which color branches the current selection picks
            if (selectedValue) {
                dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L;
            } else {
                dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L;
            }

            // Example: selected true enables etUserInput and tvReviewTime, paints the card and its
            // stroke with exam_active and turns all five texts base_white. False disables both
            // views and uses base_bg_color, color_stroke_not_select and font_color_main instead.
            etUserInput.setEnabled(selectedValue);
            mboundView1.setCardBackgroundColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, selectedValue ? R.color.exam_active : R.color.base_bg_color));
            mboundView1.setStrokeColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, selectedValue ? R.color.exam_active : R.color.color_stroke_not_select));
            mboundView2.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, selectedValue ? R.color.base_white : R.color.font_color_main));
            mboundView3.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, selectedValue ? R.color.base_white : R.color.font_color_main));
            mboundView5.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView5, selectedValue ? R.color.base_white : R.color.font_color_main));
            mboundView7.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView7, selectedValue ? R.color.base_white : R.color.font_color_main));
            mboundView8.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView8, selectedValue ? R.color.base_white : R.color.font_color_main));
            tvReviewTime.setEnabled(selectedValue);
        }
        if ((dirtyFlags & 0b1010) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserInput, dataUserSetting);
            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            TextViewUtils.setTextOrHide(this.mboundView3, dataHint);
            // The two views get opposite flags, so for any data exactly one of mboundView3 and
            // mboundView4 receives true.
            welderex.hub.VisibilityBindings.setSolidVisible(this.mboundView3, dataIsNotDiyMode);
            welderex.hub.VisibilityBindings.setSolidVisible(this.mboundView4, dataIsDiyMode);
            TextViewBindingAdapter.setText(this.tvReviewTime, dataDeadline);
        }
        // Runs only on a full refresh such as the constructor's; setPaintFlags replaces the whole
        // flag set with 8 instead of adding to it.
        if ((dirtyFlags & 0b1000) != 0) {
            // underline the deadline text
            this.tvReviewTime.setPaintFlags(8);
        }
    }
}
