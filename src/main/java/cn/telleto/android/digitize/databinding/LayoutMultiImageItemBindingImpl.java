/*
 * Binds one string variable, head, onto a layout whose root is a frame holding a text view and an
 * image. Setting head through setHead or setVariable raises a dirty bit and asks for a rebind.
 * executeBindings later snapshots and clears the bits, then writes head into the text view along
 * with a flag saying whether head is non-null. The image is only located and handed to the parent
 * class, and nothing here writes to it; the dirty-bit field is guarded by this object's monitor in
 * every method that touches it.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;

public class LayoutMultiImageItemBindingImpl extends LayoutMultiImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by resource id, at slot 2; slots 0 and 1, the root frame and the
        // text view, are found through the layout's binding tags.
        sViewsWithIds.put(R.id.iv_question_img, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutMultiImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root frame, 1 the text view and 2 the image,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMultiImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag used to locate this view during mapping is reset to null once the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh, and it replaces any bits already set rather than
                // adding to them. The mask 0x3 in executeBindings still matches it, so the text is
                // written even if head was never set.
                mDirtyFlags = 0x2L;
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
        // Id 30 is the one setHead also passes to notifyPropertyChanged; any other id is ignored,
        // and false tells the caller this binding has no such variable.
        if (30 == variableId) {
            setHead((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHead(@Nullable String Head) {
        this.mHead = Head;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost against executeBindings, which
            // reads and zeroes the whole field in one locked step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared together; a setHead arriving after this point sets a fresh
            // bit and requests another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        String head = mHead;
        boolean textViewHasValueAndShowicJava8180261559180null = false;

        // Mask 0x3 covers both the head bit and the full-refresh bit. Right after construction the
        // flags are 0x2 and head is null, so the flag is false and null text is set. After
        // setHead("A") the flags are 0x1, so the flag is true and the text becomes A.
        if ((dirtyFlags & 0x3L) != 0) {

                // read head != null
                textViewHasValueAndShowicJava8180261559180null = (head) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AnimateBindingAdapter.setSolidVisible(this.mboundView1, textViewHasValueAndShowicJava8180261559180null);
            TextViewBindingAdapter.setText(this.mboundView1, head);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
