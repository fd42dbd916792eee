/*
 * Concrete binding for the display-setting dialog: it finds each view with an id once by walking
 * the inflated tree and passes them to the parent constructor. After that it runs the base class
 * dirty-flag cycle with no expressions to evaluate. invalidateAll marks the binding dirty and
 * requests a rebind, hasPendingBindings reports the flag, and executeBindings only clears it, so
 * one pass settles it. With no variables or observable fields, setVariable and onFieldChange
 * always report false.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCollectionShowSettingLayoutBindingImpl extends DialogCollectionShowSettingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need resolving, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
        // slots 1 to 15. Each number must match the index cast in the private constructor; for
        // example confirm_btn is slot 15 and becomes confirmBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.define_toggle, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fanti_toggle, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.pinyin_toggle, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.zici_toggle, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.zici_ll, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.pinyin_ll, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fanti_ll, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.define_ll, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.pinyin_divider, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fanti_divider, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.define_divider, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.zici_word, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.pinyin_word, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.define_word, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.confirm_btn, 15);
    }
    /**
     * The root LinearLayout, taken from slot 0, which no entry in sViewsWithIds claims.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCollectionShowSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this(...) so the array is ready for the private constructor; 16
        // is the root slot plus the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogCollectionShowSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. Each index selects the view mapBindings stored for the
        // id mapped to that slot, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup; setRootTag then stores this binding on
        // root so a later bind on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers hold, so a clear made by
            // executeBindings on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout binds no variables, so every id is refused.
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
            // With no expressions to apply, a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super call, so the flags hold all ones until invalidateAll
     * in the constructor sets them to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
