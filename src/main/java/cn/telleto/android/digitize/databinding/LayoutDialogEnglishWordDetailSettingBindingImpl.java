/*
 * Builds the settings-dialog binding by walking the inflated tree once with mapBindings,
 * collecting the root LinearLayout and nine views by id into slots, and passing them to the parent
 * constructor. The layout declares no variables and no observed fields, so setVariable and
 * onFieldChange always return false and executeBindings only clears the dirty flag. mDirtyFlags is
 * the only mutable state: invalidateAll sets it and requests a rebind, hasPendingBindings reads
 * it, and executeBindings resets it, each under the instance lock.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogEnglishWordDetailSettingBindingImpl extends LayoutDialogEnglishWordDetailSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills slots from ids alone.
        sIncludes = null;
        // Each view id maps to its slot in the bindings array, with slot 0 reserved for the root.
        // Each slot must match the cast at the same index in the constructor: for example, slot 1
        // is cast to SegmentTabLayout, and slot 6 only to View. Changing one without the other
        // breaks the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.word_theme_type_tab, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_theme_show, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.radio_group_font, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fab_close, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.auto_play_voice_ll, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.auto_play_voice_line, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_auto_play_voice, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.switch_voice_play_two_times, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.speed_type_tab, 9);
    }
    /**
     * Root of the layout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogEnglishWordDetailSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: the root in slot 0 plus nine id slots numbered 1 through 9. It
        // must be at least the highest slot number plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDialogEnglishWordDetailSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding
        // to the root so the view can be traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings is true
        // from construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads and resets in hasPendingBindings and
        // executeBindings, which may run on another thread.
        synchronized(this) {
                // With no variables there is only one flag bit. The value is assigned rather than
                // ORed, which is enough because it is the only bit.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: the initial all-ones value, or 1 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is ignored and false is returned for every
        // variableId.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing bindings just clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at all ones so the binding reads as pending before any invalidateAll. Field
     * initializers run after super() returns and before the rest of the constructor, so the
     * constructor's invalidateAll then overwrites this with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
