/*
 * Concrete binding for the multi-character word item with two nested header layouts. The static
 * tables tell mapBindings where the includes sit (slots 3 and 4) and where each id-bearing view
 * sits (slots 1, 2 and 5 to 12), all in a thirteen-slot array. After wiring the fields, the
 * constructor registers both nested bindings as contained. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to the two
 * headers after handling this binding's own flag.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLayoutWordShowMultiChnBindingImpl extends ItemLayoutWordShowMultiChnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 13 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Under the root (index 0), the include named layout_parse_header_bd goes to slot 3 and
        // layout_word_header_bd to slot 4. The three arrays are matched by position.
        sIncludes.setIncludes(0,
            new String[] {"layout_parse_header_bd", "layout_word_header_bd"},
            new int[] {3, 4},
            new int[] {cn.telleto.android.digitize.R.layout.layout_parse_header_bd, cn.telleto.android.digitize.R.layout.layout_word_header_bd});
        // The slots skip 3 and 4 because the includes already hold them. Any new id must take an
        // unused slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.hide_sentence_define_hint, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_collect, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.play_sound, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.sentence_define_tv, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_def, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_fanti, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_pinyin, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_word, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLayoutWordShowMultiChnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the includes at 3 and 4, and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLayoutWordShowMultiChnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Registering the nested bindings links them to this parent, so their rebinds run through
        // this binding.
        setContainedBinding(this.includePhraseHeader);
        setContainedBinding(this.includeWordHeader);
        // Slot 0 is the layout root. It is kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the nested bindings are registered, so it can invalidate both of them too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty as well.
        includePhraseHeader.invalidateAll();
        includeWordHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending work in a nested binding counts as pending for the parent, even when this
        // binding's own flag is 0.
        if (includePhraseHeader.hasPendingBindings()) {
            return true;
        }
        if (includeWordHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is applied to this binding first, then copied to both nested bindings so that
        // all three observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includePhraseHeader.setLifecycleOwner(lifecycleOwner);
        includeWordHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending work inside the parent's pass, phrase header
        // first.
        executeBindingsOn(includePhraseHeader);
        executeBindingsOn(includeWordHeader);
    }

    /**
     * Starts with every bit set, is set to 1 by invalidateAll in the constructor, and is cleared
     * to 0 by executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
