/*
 * Maps layout_dialog_word_show_chn onto its handles and keeps its two included header bindings in
 * step with it. Construction maps twelve slots, casts them into the parent's fields, links the
 * includes as contained bindings and invalidates. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then pass on to both headers,
 * so callers can treat the dialog as one unit. No variables are declared.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogWordShowChnBindingImpl extends LayoutDialogWordShowChnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 2 and 3 are the included headers, and 1 plus 4 to 11 are
        // the id-mapped views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_parse_header_bd", "layout_word_header_bd"},
            new int[] {2, 3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_parse_header_bd, cn.telleto.android.digitize.R.layout.layout_word_header_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_collect, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.play_sound, 5);
        // This id is recycleView, unlike the recycle_view id used in layout_dialog_word_show.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.recycleView, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_def, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_fanti, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_no_result, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_pinyin, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_word, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogWordShowChnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers the highest slot index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDialogWordShowChnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding) bindings[2]
            , (cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        setContainedBinding(this.includePhraseHeader);
        setContainedBinding(this.includeWordHeader);
        // Clearing the root's layout tag before setRootTag lets the root carry this binding
        // instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the headers as well means a full refresh of the dialog also refreshes their
        // views.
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
        // Pending work in either header counts as pending for the dialog; the headers are checked
        // only after this binding's own flag is found clear.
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
        // Always false: the layout has no variables, so no id is accepted.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the headers observe the same lifecycle as the dialog.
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
        // Runs each header's bindings within this pass, after this binding's flag has been
        // cleared.
        executeBindingsOn(includePhraseHeader);
        executeBindingsOn(includeWordHeader);
    }

    /**
     * Holds all ones until the constructor's invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
