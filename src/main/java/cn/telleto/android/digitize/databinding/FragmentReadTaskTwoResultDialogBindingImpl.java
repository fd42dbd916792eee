/*
 * Fills three text views of the result dialog from four plain values: right and wrong counts, a
 * star count and an answer string. None of the values is observable, so each setter records a
 * dirty bit and requests a rebind. executeBindings then clears the bits and formats only the
 * strings whose inputs changed. The first rebind after construction sets every text once.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;

import com.google.android.material.button.MaterialButton;

public class FragmentReadTaskTwoResultDialogBindingImpl extends FragmentReadTaskTwoResultDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card and the continue button are looked up by id; they land in slots 4 and 5 of the
        // 6-slot array and are handed to the superclass.
        sViewsWithIds.put(R.id.cv_result_content, 4);
        sViewsWithIds.put(R.id.btn_result_continue, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public FragmentReadTaskTwoResultDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentReadTaskTwoResultDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false, since no
        // value here is observed.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (CardView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which every mask in executeBindings includes, so the first pass formats
        // and sets all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 right, 0x2 wrong, 0x4 answer, 0x8 stars, 0x10 everything.
                mDirtyFlags = 0x10L;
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
        // These ids are the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (60 == variableId) {
            setRight((Integer) variable);
        }
        else if (85 == variableId) {
            setWrong((Integer) variable);
        }
        else if (8 == variableId) {
            setAnswer((String) variable);
        }
        else if (67 == variableId) {
            setStars((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRight(@Nullable Integer Right) {
        this.mRight = Right;
        // The field is stored before the bit is set, so the rebind that the bit triggers reads the
        // new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setWrong(@Nullable Integer Wrong) {
        this.mWrong = Wrong;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setAnswer(@Nullable String Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setStars(@Nullable Integer Stars) {
        this.mStars = Stars;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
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
            mDirtyFlags = 0;
        }
        Integer right = mRight;
        Integer wrong = mWrong;
        String answer = mAnswer;
        Integer stars = mStars;
        String rightWrongAndroidStringTaskTwoResultHintRightWrong = null;
        String stars2StarAndroidStringReadStarFormatStars2 = null;

        // right and wrong share one string, so a change to either reformats it. For example, right
        // 7 and wrong 3 become the two format arguments of R.string.task_two_result_hint; a null
        // count is passed as null.
        if ((dirtyFlags & 0x13L) != 0) {
            // read getResources().getString(R.string.task_two_result_hint, right, wrong)
            rightWrongAndroidStringTaskTwoResultHintRightWrong = mboundView1.getResources().getString(R.string.task_two_result_hint, right, wrong);
        }
        // stars is the only format argument of R.string.read_star_format and is reformatted only
        // under bit 0x8 or a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            // read getResources().getString(R.string.read_star_format, stars)
            stars2StarAndroidStringReadStarFormatStars2 = mboundView2.getResources().getString(R.string.read_star_format, stars);
        }

        // Texts are set after all strings are built, each under the same mask that built it.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, rightWrongAndroidStringTaskTwoResultHintRightWrong);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, stars2StarAndroidStringReadStarFormatStars2);
        }
        // The answer goes to mboundView3 through StringBindingAdapter.text2Html rather than plain
        // setText.
        if ((dirtyFlags & 0x14L) != 0) {
            StringBindingAdapter.text2Html(this.mboundView3, answer);
        }
    }
}
