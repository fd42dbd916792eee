/*
 * Implements the zuci content binding: the root LinearLayout, pinyinTv and tvZuciWord are captured
 * from three binding slots, and both strings flow into their own text view. Each setter sets its
 * own bit (pinyin 0x1, text 0x2), notifies listeners and requests a rebind. executeBindings clears
 * the bits under the lock and updates only the matching views. The font from the asset path is
 * applied to both views only on the full-invalidate pass (bit 0x4) that the constructor starts.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBookZuciContentBindingImpl extends LayoutBookZuciContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; all three slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final android.widget.TextView pinyinTv;

    public LayoutBookZuciContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 pinyinTv, slot 2 tvZuciWord.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBookZuciContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.pinyinTv = (android.widget.TextView) bindings[1];
        this.pinyinTv.setTag(null);
        this.tvZuciWord.setTag(null);
        setRootTag(root);
        // Requests the first pass, which applies the fonts and both strings, even null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops the all-ones starting value, leaving only the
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
        // Unknown ids return false and change nothing; a non-String value for 54 or 72 fails the
        // cast.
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
     * Both setters follow the same order: store, set the bit under the lock, notify, rebind. A bit
     * set while a pass runs survives into the next pass.
     */
    public void setPinyin(@Nullable java.lang.String Pinyin) {
        this.mPinyin = Pinyin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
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
            // Snapshot and reset together, so a setter racing with this pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pinyin = mPinyin;
        java.lang.String text = mText;

        if ((dirtyFlags & 0x4L) != 0) {


            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.pinyinTv, "font/sw_gjxhdzd.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvZuciWord, "font/sw_gjxhdzd.ttf");
        }
        // Mask 0x5 is pinyin or full invalidate; for example, a pinyin change alone (0x1)
        // refreshes pinyinTv and leaves tvZuciWord alone.
        if ((dirtyFlags & 0x5L) != 0) {


            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.pinyinTv, pinyin);
        }
        // Mask 0x6 is text or full invalidate, the counterpart of the pinyin branch above.
        if ((dirtyFlags & 0x6L) != 0) {


            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvZuciWord, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinyin
        flag 1 (0x2L): text
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
