/*
 * Holds the views and variables for a row layout whose root LinearLayout contains one EditText.
 * The constructor maps the inflated views into numbered slots, passes the EditText up to the
 * parent binding, tags the root and marks the binding dirty. Three variables, enable, index and
 * text, can be set by id through setVariable or directly through their setters. mDirtyFlags, read
 * and written under the binding's own lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share; executeBindings just clears it.
 */
package cn.telleto.android.digitize.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.widget.EditText;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutReadQuestionInputItemBindingImpl extends LayoutReadQuestionInputItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // one listed view takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.et_question_input, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutReadQuestionInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: the root at index 0 plus et_question_input at index 1, so it
        // must grow with every id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutReadQuestionInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can simply
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding after its own tag is cleared, so a later bind on
        // the same view can find this binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single set bit; any non-zero value
                // makes hasPendingBindings report true until executeBindings runs.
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
        // Each branch casts the Object to the variable's type, so a value of the wrong type throws
        // ClassCastException, while null passes the cast and is stored; an id that matches none of
        // the three returns false.
        if (cn.telleto.android.digitize.BR.enable == variableId) {
            setEnable((Boolean) variable);
        }
        else if (cn.telleto.android.digitize.BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (cn.telleto.android.digitize.BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only; the setters do not change mDirtyFlags.
     */
    public void setEnable(@Nullable Boolean Enable) {
        this.mEnable = Enable;
    }

    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so a concurrent invalidate is
            // either seen in full or applied after this reset.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, then the constructor's invalidateAll call narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
