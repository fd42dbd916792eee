/*
 * Turns the active tab index into the look of two purchase tabs. setActPos, or setVariable with id
 * 2, stores the index, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the object lock. If either bit is set,
 * it computes the background, width share, text color and elevation for both tabs and applies
 * them. Index 0 makes the first tab active and index 1 the second; any other index leaves both
 * tabs inactive.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2;

public class LayoutPurchasableItemsTabBindingImpl extends LayoutPurchasableItemsTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id lookup, and it takes slot 4 of the five-slot array.
        // mapBindings fills slots 0 to 3 with the other bound views.
        sViewsWithIds.put(R.id.rv_purchase_items, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutPurchasableItemsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPurchasableItemsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 2 is the second tab's container, 4 the list, and 1 and 3 the two tab labels.
        // Slot 0 is the ConstraintLayout kept below.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RecyclerViewAtViewPager2) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.llTabVipTwo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTabVipOne.setTag(null);
        this.tvTabVipTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every expression to be recomputed without marking actPos itself
                // as changed.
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
        // Id 2 is the variable id for actPos. Any other id returns false, so the caller knows the
        // value was not taken.
        if (2 == variableId) {
            setActPos((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActPos(@Nullable Integer ActPos) {
        this.mActPos = ActPos;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified of property 2 only after the field is set, so getActPos already
        // returns the new index.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setActPos that lands during this
        // pass leaves its bit set for a later pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer actPos = mActPos;
        Drawable tabVipTwoBackground;
        float tabVipTwoWidthPercent;
        int tabVipTwoTextColor;
        float tabVipTwoTranslationZ;
        Drawable tabVipOneBackground;
        float tabVipOneWidthPercent;
        int tabVipOneTextColor;
        float tabVipOneTranslationZ;
        // Runs when the index changed (0x1) or a full rebind was requested (0x2); otherwise
        // nothing below is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // a null position counts as 0, so the first tab is active by default
            int safeUnboxActPos = safeUnbox(actPos);
            boolean tabVipTwoActive = safeUnboxActPos == 1;
            boolean tabVipOneActive = safeUnboxActPos == 0;
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tabVipTwoActive ? 0x28A0L : 0x1450L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tabVipOneActive ? 0x28208L : 0x14104L;
            }

            // Worked case actPos = 1: tab two is active and gets width 0.5, the activate
            // background, color_ffff8a00 text and the active elevation. Tab one gets width 0.55,
            // the normal background, base_white text and the normal elevation. actPos = 0 swaps
            // the two.
            tabVipTwoWidthPercent = tabVipTwoActive ? 0.5f : 0.55f;
            Context tabVipTwoContext = llTabVipTwo.getContext();
            tabVipTwoBackground = tabVipTwoActive
                    ? AppCompatResources.getDrawable(tabVipTwoContext, R.drawable.drawable_background_purchase_tab_activate)
                    : AppCompatResources.getDrawable(tabVipTwoContext, R.drawable.drawable_background_purchase_tab_normal);
            tabVipTwoTextColor = tabVipTwoActive ? getColorFromResource(tvTabVipTwo, R.color.color_ffff8a00)
                    : getColorFromResource(tvTabVipTwo, R.color.base_white);
            Resources tabVipTwoResources = llTabVipTwo.getResources();
            tabVipTwoTranslationZ = tabVipTwoActive ? tabVipTwoResources.getDimension(R.dimen.purchase_translation_active)
                    : tabVipTwoResources.getDimension(R.dimen.purchase_translation_normal);

            tabVipOneTranslationZ = tabVipOneActive ? tvTabVipOne.getResources().getDimension(R.dimen.purchase_translation_active)
                    : tvTabVipOne.getResources().getDimension(R.dimen.purchase_translation_normal);
            tabVipOneWidthPercent = tabVipOneActive ? 0.5f : 0.55f;
            tabVipOneTextColor = tabVipOneActive ? getColorFromResource(tvTabVipOne, R.color.color_ffff8a00)
                    : getColorFromResource(tvTabVipOne, R.color.base_white);
            Context tabVipOneContext = tvTabVipOne.getContext();
            tabVipOneBackground = tabVipOneActive
                    ? AppCompatResources.getDrawable(tabVipOneContext, R.drawable.drawable_background_purchase_tab_activate)
                    : AppCompatResources.getDrawable(tabVipOneContext, R.drawable.drawable_background_purchase_tab_normal);
        }
        else {
            // These defaults are never applied, because the apply block below uses the same 0x3
            // test.
            tabVipTwoBackground = null;
            tabVipTwoWidthPercent = 0;
            tabVipOneBackground = null;
            tabVipOneWidthPercent = 0;
            tabVipTwoTextColor = 0;
            tabVipOneTranslationZ = 0;
            tabVipTwoTranslationZ = 0;
            tabVipOneTextColor = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.llTabVipTwo, tabVipTwoBackground);
            StringBindingAdapter.setLinearLayoutWidthPercentage(this.llTabVipTwo, tabVipTwoWidthPercent);
            ViewBindingAdapter.setBackground(this.tvTabVipOne, tabVipOneBackground);
            this.tvTabVipOne.setTextColor(tabVipOneTextColor);
            StringBindingAdapter.setTextViewWidthPercentage(this.tvTabVipOne, tabVipOneWidthPercent);
            this.tvTabVipTwo.setTextColor(tabVipTwoTextColor);
            // setTranslationZ exists only from API 21, so older devices get every change except
            // the elevation.
            if(getBuildSdkInt() >= 21) {
                this.llTabVipTwo.setTranslationZ(tabVipTwoTranslationZ);
                this.tvTabVipOne.setTranslationZ(tabVipOneTranslationZ);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actPos
        flag 1 (0x2L): null
    flag mapping end*/
}
