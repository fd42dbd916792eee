/*
 * Binds fragment_home_course_learning, which has no variables, to its included input layout
 * binding. Invalidating or querying this binding also invalidates or queries the include, and each
 * executeBindings pass clears its own bits before running the include's pending bindings. A change
 * reported for local field 0 only sets bit 0x1, which the pass does not read.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public class FragmentHomeCourseLearningBindingImpl extends FragmentHomeCourseLearningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root FrameLayout, 1 the included course_learning_input_layout_bd
        // under the root, and 2 the RecyclerView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"course_learning_input_layout_bd"},
            new int[] {1},
            new int[] {R.layout.course_learning_input_layout_bd});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 2);
    }

    /**
     * 0x1 means the include changed and 0x2 full refresh; it is all ones until the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeCourseLearningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHomeCourseLearningBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (CourseLearningInputLayoutBdBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.flViewgruopRoot.setTag(null);
        // Marks the include as a child of this binding so it is driven through this one.
        setContainedBinding(this.includeCourseInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so its own views refresh on the next pass.
        includeCourseInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports the include's pending work, so checking this binding covers the child.
        if (includeCourseInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, yet stores no variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the included binding.
        includeCourseInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCourseInput((CourseLearningInputLayoutBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCourseInput(CourseLearningInputLayoutBdBinding IncludeCourseInput, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // None of this binding's views depend on the bits, so they are just cleared before the
        // include runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeCourseInput);
    }
}
