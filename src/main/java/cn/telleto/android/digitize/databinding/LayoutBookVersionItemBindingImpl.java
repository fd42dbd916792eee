/*
 * Binds a selection flag and a name onto a MaterialCardView that holds one TextView. The selection
 * picks the card background colour and the text colour, and the name becomes the text. Each setter
 * sets its own dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the instance lock and updates only the views whose inputs changed.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;

import com.google.android.material.card.MaterialCardView;

public class LayoutBookVersionItemBindingImpl extends LayoutBookVersionItemBinding {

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
    private final MaterialCardView mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutBookVersionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped from the root: slot 0 is the card and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBookVersionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass must run with both the colour block and the text block set, which 0x4
        // does through masks 0x5 and 0x6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any earlier bits, because 0x4 already triggers both blocks.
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
        // Id 62 goes to setSelect and id 48 goes to setName, and any other id returns false.
        if (62 == variableId) {
            setSelect((Boolean) variable);
        }
        else if (48 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelect(@Nullable Boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            // Bit 0x1 triggers only the colour block, so a selection change leaves the text
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x2 triggers only the setText block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // marks the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean select = mSelect;
        java.lang.String name = mName;

        int androidColorColorAndroidColor57b548AndroidColorColorAndroidColorFont30p999 = 0;
        int androidColorColorAndroidColorFont787878BoundViewGetColorFromResourceAndroidColorTvTextColor = 0;
        boolean selectBoolean = false;

        // Runs when select changed or on full invalidation. Select true gives a color_57B548 card
        // with base_white text, while false or null gives a font_30p999 card with font_787878
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(select)
                selectBoolean = ViewDataBinding.safeUnbox(select);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectBoolean) {
                        // 0x50 and 0x28 only record which branch select took; nothing below tests
                        // them.
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

                // read select ? @color/color_57B548 : @color/font_30p999
                androidColorColorAndroidColor57b548AndroidColorColorAndroidColorFont30p999 = ((selectBoolean) ? (getColorFromResource(mboundView0, R.color.color_57B548)) : (getColorFromResource(mboundView0, R.color.font_30p999)));
                // read select ? @color/base_white : @color/font_787878
                androidColorColorAndroidColorFont787878BoundViewGetColorFromResourceAndroidColorTvTextColor = ((selectBoolean) ? (getColorFromResource(mboundView1, R.color.base_white)) : (getColorFromResource(mboundView1, R.color.font_787878)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Both colours are written together because they come from the same select value.
            this.mboundView0.setCardBackgroundColor(androidColorColorAndroidColor57b548AndroidColorColorAndroidColorFont30p999);
            this.mboundView1.setTextColor(androidColorColorAndroidColorFont787878BoundViewGetColorFromResourceAndroidColorTvTextColor);
        }
        // Runs when the name changed or on full invalidation, so a null name is also written on
        // the first pass.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): select
        flag 1 (0x2L): name
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): select is false
        flag 4 (0x10L), flag 6 (0x40L): select is true
    flag mapping end*/
}
