/*
 * Maps a LinearLayout-rooted item view into fourteen slots and passes slots 1 to 13 (text views,
 * image views, audio image views and containers found by ID) to the superclass constructor. It
 * declares no variables and no binding expressions, so its only state is one dirty bit, and a
 * binding pass just clears that bit without changing any view.
 */
package cn.telleto.android.digitize.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import cn.telleto.android.digitize.widgets.AudioImageView;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollectionSentenceEnglishItemLevelContentBindingImpl extends CollectionSentenceEnglishItemLevelContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The put order gives slots 1 to 13 in the order the constructor reads them; adding an ID
        // means shifting the indexes and the count of 14 together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hide_sentence_define_hint, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hide_sentence_tv, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.item_position, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.label_iv, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_parent_word, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.phonemic_ll, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.play_america_phonemic_iv, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.play_english_phonemic_iv, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sentence_define_tv, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sentence_setting, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sentence_tv, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_collection_other_type, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_parent_word, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollectionSentenceEnglishItemLevelContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 covers the root in slot 0 plus the thirteen ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CollectionSentenceEnglishItemLevelContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot types must line up with the superclass parameter order: slots 7 and 8 are
        // AudioImageViews and 9 and 11 AppCompatTextViews, and a mismatch fails the cast during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[7]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so a first pass runs even though it has
        // nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it stands for a pass being due, not for any variable.
                mDirtyFlags = 0x1L;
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
        // With no included bindings, the dirty bit alone decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Every ID returns false, since this binding has no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so any call is reported as no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set until the constructor's invalidateAll sets the flag to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
