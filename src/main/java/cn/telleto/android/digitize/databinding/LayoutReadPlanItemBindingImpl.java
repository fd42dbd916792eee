/*
 * Renders one reading-plan row from a ReadPlanInfo. setData, or setVariable with id 21, stores the
 * entry, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the flags under the lock, then reads the entry's fields, using empty values
 * for a null entry. It picks the state text and circle icon from whether the entry is unlocked and
 * passed, then pushes the title, subtitle, passed date, star text and state color into eight child
 * views. A locked entry shows the lock icon and lock text whatever its passed value.
 */
package cn.telleto.android.digitize.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.base.binding.CustomBindingAdapter;
import cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.ReadPlanInfo;

public class LayoutReadPlanItemBindingImpl extends LayoutReadPlanItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are looked up; all nine slots come from mapBindings and are cast in the private
        // constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public LayoutReadPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutReadPlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 is the circle icon, 6 the passed-date label and 4 the phase name. Slots 0,
        // 2, 3, 5, 7 and 8 are the private views kept below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.ivItemCircle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvPassedDate.setTag(null);
        this.tvPhaseName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every expression to be recomputed, even when no new entry was
                // set.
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
        // Id 21 is the variable id for data. Other ids return false and leave the binding
        // unchanged.
        if (21 == variableId) {
            setData((ReadPlanInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ReadPlanInfo Data) {
        this.mData = Data;
        synchronized(this) {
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
        // Taking and clearing the flags under the lock lets a setData made during this pass mark a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadPlanInfo data = mData;
        Drawable circleDrawable = null;
        boolean dataPassed = false;
        String dataTitle;
        int dataStateColor;
        boolean dataLocked;
        boolean hasSubtitle;
        String starsText;
        boolean dataUnlocked;
        String dataPassedDate;
        String dataSubtitle;
        if ((dirtyFlags & 0x3L) != 0) {
            int dataStarCount;
            int dataStarsGet;
            // A null entry binds as locked, with color 0, no title, date or subtitle, and zero
            // stars out of zero.
            if (data != null) {
                dataTitle = data.getTitle();
                dataStateColor = data.getStateColor();
                dataUnlocked = data.getUnlocked();
                dataStarCount = data.getStarCount();
                dataPassedDate = data.getPassedDate();
                dataStarsGet = data.getStarsGet();
                dataSubtitle = data.getSubtitle();
            }
            else {
                dataTitle = null;
                dataPassedDate = null;
                dataSubtitle = null;
                dataStateColor = 0;
                dataUnlocked = false;
                dataStarCount = 0;
                dataStarsGet = 0;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 marks unlocked and 0x4 marks locked; the next step depends on these
                // bits.
                if(dataUnlocked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            dataLocked = !dataUnlocked;
            Resources starsResources = mboundView8.getResources();
            // Stars obtained come first and the total second, so 2 of 5 stars fills the format
            // with 2 and then 5. The result is later set as HTML on slot 8.
            starsText = starsResources.getString(R.string.read_plan_stars_format, dataStarsGet, dataStarCount);
            // Only a null subtitle makes hasSubtitle false; an empty string still counts as
            // present.
            hasSubtitle = dataSubtitle != null;
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x20 marks locked and 0x10 marks unlocked, so an unlocked entry always
                // carries 0x8 and 0x10 and a locked one carries neither.
                if(dataLocked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            starsText = null;
            dataPassedDate = null;
            dataTitle = null;
            dataSubtitle = null;
            hasSubtitle = false;
            dataUnlocked = false;
            dataStateColor = 0;
            dataLocked = false;
        }

        String stateText;
        Drawable unlockedCircleDrawable;
        // Runs only for an unlocked entry. A locked entry skips getPassed and leaves the state
        // text and unlocked icon null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (data != null) {
                dataPassed = data.getPassed();
            }
            if((dirtyFlags & 0x10L) != 0) {
                dirtyFlags |= dataPassed ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= dataPassed ? 0x200L : 0x100L;
            }
            // Worked case, unlocked and passed: bit 0x10 gives read_plan_passed and bit 0x8 the
            // green check icon. Unlocked but not passed gives read_plan_learning and the remind
            // icon.
            stateText = (dirtyFlags & 0x10L) != 0
                    ? mboundView7.getResources().getString(dataPassed ? R.string.read_plan_passed : R.string.read_plan_learning)
                    : null;
            unlockedCircleDrawable = (dirtyFlags & 0x8L) != 0
                    ? AppCompatResources.getDrawable(ivItemCircle.getContext(),
                    dataPassed ? R.drawable.ic_check_circle_green_24dp : R.drawable.ic_read_remind) : null;
        }
        else {
            stateText = null;
            unlockedCircleDrawable = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // For a locked entry the lock icon replaces the unlocked icon, and the lock text
            // replaces the null state text left by the step above.
            circleDrawable = dataUnlocked ? unlockedCircleDrawable
                    : AppCompatResources.getDrawable(ivItemCircle.getContext(), R.drawable.ic_read_lock);
            if (dataLocked) {
                stateText = mboundView7.getResources().getString(R.string.read_plan_lock);
            }
        }
        else {
            // The apply block below uses the same 0x3 test, so this null is never shown.
            stateText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // One state color drives the icon tint, the backgrounds of slots 2 and 3, the text
            // colors of slot 7 and the date label, and the date label's stroke.
            ImageViewBindingAdapter.setTintColor(this.ivItemCircle, dataStateColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivItemCircle, circleDrawable);
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(dataStateColor));
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(dataStateColor));
            AnimateBindingAdapter.setSolidVisible(this.mboundView5, hasSubtitle);
            TextViewBindingAdapter.setText(this.mboundView5, dataSubtitle);
            TextViewBindingAdapter.setText(this.mboundView7, stateText);
            this.mboundView7.setTextColor(dataStateColor);
            StringBindingAdapter.text2Html(this.mboundView8, starsText);
            // The star label's visibility follows the unlocked state, while the subtitle's follows
            // hasSubtitle.
            AnimateBindingAdapter.setSolidVisible(this.mboundView8, dataUnlocked);
            CustomBindingAdapter.setBackgroundStroke(this.tvPassedDate, dataStateColor);
            TextViewBindingAdapter.setText(this.tvPassedDate, dataPassedDate);
            this.tvPassedDate.setTextColor(dataStateColor);
            TextViewBindingAdapter.setText(this.tvPhaseName, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.unlocked false
        flag 3 (0x8L): data.unlocked true
        flag 4 (0x10L): !data.unlocked false
        flag 5 (0x20L): !data.unlocked true
    flag mapping end*/
}
