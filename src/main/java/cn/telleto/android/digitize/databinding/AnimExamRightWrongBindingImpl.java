/*
 * Shows the Boolean result in the exam result TextView as text and colour, using bits in
 * mDirtyFlags to record what changed. setResult sets bit 0x1 and invalidateAll sets bit 0x2, and
 * both call requestRebind. executeBindings later takes and clears the flags under the object's
 * lock before it touches any view. The constructor maps the inflated views into slots, hands them
 * to the superclass and calls invalidateAll, so the first pass always runs. The image view and the
 * MotionLayout are exposed but receive no bound values.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class AnimExamRightWrongBindingImpl extends AnimExamRightWrongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image view is mapped by id, to slot 2; slots 0 and 1, cast to the MotionLayout
        // and the TextView, are filled without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_exam_result_gif, 2);
    }

    public AnimExamRightWrongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root and returns an array of 3 views indexed by slot, which the
        // private constructor then casts to the superclass's view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AnimExamRightWrongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the two views filled without an id, once mapping is done.
        this.motionResultAnim.setTag(null);
        this.tvExamResultText.setTag(null);
        // Records this binding on the root view before the first rebind is scheduled.
        setRootTag(root);
        // Replaces the field's all-ones initial value with 0x2, so the first executeBindings
        // passes the 0x3 check and writes text and colour even if setResult is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the refresh is the
                // same, because executeBindings treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the only id this binding handles; any other id stores nothing and returns false,
        // so the caller can tell the variable was not taken.
        if (58 == variableId) {
            setResult((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable Boolean Result) {
        // The value is stored before the flag is raised under the lock, so a pass that takes bit
        // 0x1 is sure to read the new value.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 58 are told at once, even though the views are only updated when
        // the scheduled pass runs.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the
        // superclass is 0, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setResult that arrives during
            // this pass raises a fresh flag and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean result = mResult;
        boolean androidXDatabindingViewDataBindingSafeUnboxResult = false;
        int resultGetColorAndroidColorDictationResultCorrectResultColor = 0;
        java.lang.String resultIsTrueTvExamResultTextGetResourcesGetStringRStringExamRightTvExamResultTextGetResourcesGetStringRStringExamWrongResult = null;

        // Either bit 0x1 or 0x2 triggers the work. safeUnbox turns a null result into false, so
        // null shows the exam_wrong text in main_red. For example, setResult(true) sets 0x1 and
        // yields the exam_right string in dictation_result_correct.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(result)
                    androidXDatabindingViewDataBindingSafeUnboxResult = androidx.databinding.ViewDataBinding.safeUnbox(result);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxResult) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read result ? @color/dictation_result_correct : @color/main_red
                resultGetColorAndroidColorDictationResultCorrectResultColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvExamResultText, androidXDatabindingViewDataBindingSafeUnboxResult ? R.color.dictation_result_correct : R.color.main_red);
                // read result ? tvExamResultText.getResources().getString(R.string.exam_right) : tvExamResultText.getResources().getString(R.string.exam_wrong)
                resultIsTrueTvExamResultTextGetResourcesGetStringRStringExamRightTvExamResultTextGetResourcesGetStringRStringExamWrongResult = ((androidXDatabindingViewDataBindingSafeUnboxResult) ? (tvExamResultText.getResources().getString(R.string.exam_right)) : (tvExamResultText.getResources().getString(R.string.exam_wrong)));
        }
        // The view writes use the same mask as the computation above, so a pass with no flags
        // never applies the default null text or colour 0.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExamResultText, resultIsTrueTvExamResultTextGetResourcesGetStringRStringExamRightTvExamResultTextGetResourcesGetStringRStringExamWrongResult);
            // getColorFromResource has already resolved the colour against the TextView, so this
            // call receives a colour int and not a resource id.
            this.tvExamResultText.setTextColor(resultGetColorAndroidColorDictationResultCorrectResultColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
