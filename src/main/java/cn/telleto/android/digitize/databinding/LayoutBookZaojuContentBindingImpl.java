/*
 * Implements the zaoju content binding by mapping two views, a root LinearLayout and tvZuciWord,
 * recording changed values in mDirtyFlags and applying them in executeBindings. Only text drives a
 * view: setText sets bit 0x2 and requests a rebind, and text then goes through
 * StringBindingAdapter.text2Html into tvZuciWord. The font from the asset path is applied only on
 * a full-invalidate pass (bit 0x4), which the constructor starts, so it is not reapplied on every
 * text change.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBookZaojuContentBindingImpl extends LayoutBookZaojuContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public LayoutBookZaojuContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is tvZuciWord.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBookZaojuContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.tvZuciWord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit, including the all-ones starting value, with the
                // full-invalidate bit.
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
        // Ids 54 and 72 go to setPinyin and setText; any other id returns false.
        if (54 == variableId) {
            setPinyin((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. Unlike setText it sets no dirty bit and requests no rebind, and
     * executeBindings never reads it.
     */
    public void setPinyin(@Nullable java.lang.String Pinyin) {
        this.mPinyin = Pinyin;
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setText that arrives during a pass keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        if ((dirtyFlags & 0x4L) != 0) {


            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvZuciWord, "font/sw_gjxhdzd.ttf");
        }
        // Mask 0x6 covers text and full invalidate; a null text is still passed to text2Html.
        if ((dirtyFlags & 0x6L) != 0) {


            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvZuciWord, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unused
        flag 1 (0x2L): text
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
