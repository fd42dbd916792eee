/*
 * Concrete binding for layout_user_info_chip_item that copies its text and isChecked variables
 * onto a CheckedTextView. A setter, called directly or through setVariable with a BR id, stores
 * the value, sets the single dirty bit and calls requestRebind. executeBindings later takes and
 * clears the flags under the lock and writes both values to the view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutUserInfoChipItemBindingImpl extends LayoutUserInfoChipItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckedTextView mboundView1;

    public LayoutUserInfoChipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the CheckedTextView. With no id table, both are
        // found through the tags the layout carries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutUserInfoChipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // When an id matches, variable is cast, so a value of another type throws
        // ClassCastException. Unknown ids return false.
        if (cn.telleto.android.digitize.BR.text == variableId) {
            setText((String) variable);
        }
        else if (cn.telleto.android.digitize.BR.isChecked == variableId) {
            setIsChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Both variables share bit 0x1, so changing either one rewrites the text and the
            // checked state together.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setIsChecked(@Nullable Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen in one locked step. A setter that runs after this point
            // sets the bit again, and its change is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mText);
            // safeUnbox turns a null mIsChecked into false, so the view shows unchecked until a
            // value is set.
            this.mboundView1.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(mIsChecked));
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
