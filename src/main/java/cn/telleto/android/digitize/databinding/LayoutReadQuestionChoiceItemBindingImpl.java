/*
 * Concrete binding for the choice item, bound to a LinearLayout root, a TextView and an ImageView.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies
 * listeners and requests a rebind. executeBindings takes a snapshot of the flags and clears them.
 * It then recomputes and applies only what the dirty bits require: checked drives the background
 * and text color, option drives the text, passed drives the image's visibility, and answer drives
 * the image drawable. The constructor calls invalidateAll so the first pass fills every view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import welderex.hub.VisibilityBindings;

public class LayoutReadQuestionChoiceItemBindingImpl extends LayoutReadQuestionChoiceItemBinding  {

    /**
     * Both are null, so mapBindings locates views only by their binding tags; the count 3 below
     * yields the array slots 0 to 2 read by the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayoutReadQuestionChoiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutReadQuestionChoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the tag mapBindings used to find the view once the reference has been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This must run after all three views are assigned, since the rebind it schedules writes
        // to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits, but 0x10 alone is enough because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids route to setters: 52 to passed, 12 to checked, 8 to answer and 50 to
        // option. An unknown id changes nothing and returns false, while a value of the wrong type
        // throws ClassCastException from the cast.
        if (52 == variableId) {
            setPassed((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setAnswer((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setOption((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable java.lang.Boolean Answer) {
        // The field is written outside the lock and only the flag update is synchronized. Each
        // setter notifies with the same id that setVariable maps to it, then requests a rebind,
        // which schedules executeBindings.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable java.lang.String Option) {
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPassed(@Nullable java.lang.Boolean Passed) {
        this.mPassed = Passed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared while the snapshot is taken, so a setter running during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewTextViewAndroidTextColorThemeColorTextViewAndroidTextColorMainFont = 0;
        android.graphics.drawable.Drawable answerViewImageViewAndroidSrcDraw = null;
        java.lang.Boolean passed = mPassed;
        java.lang.Boolean checked = mChecked;
        java.lang.Boolean answer = mAnswer;
        boolean safeUnboxPassed = false;
        boolean safeUnboxChecked = false;
        boolean answerReceivedViewImageViewAndroidSrcDraw = false;
        android.graphics.drawable.Drawable checkedViewLinearLayoutAndroidBackgroundDraw = null;
        java.lang.String option = mOption;

        // Mask 0x11 combines the passed bit with the invalidate-all bit. safeUnbox turns null into
        // false, so a null passed is treated as false.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(passed)
                safeUnboxPassed = androidx.databinding.ViewDataBinding.safeUnbox(passed);
        }
        // When checked is true, the code picks the theme outline background and the theme text
        // color; when it is false or null, it picks the e3e3e3 outline and the main font color.
        if ((dirtyFlags & 0x12L) != 0) {

                // read safeUnbox(checked)
                safeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);

            if((dirtyFlags & 0x12L) != 0) {
                if(safeUnboxChecked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(safeUnboxChecked) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(checked) ? @drawable/btn_conor_shape_outline_thin_theme : @drawable/btn_conor_shape_outline_thin_e3e3e3
                checkedViewLinearLayoutAndroidBackgroundDraw = AppCompatResources.getDrawable(safeUnboxChecked ? mboundView0.getContext() : mboundView0.getContext(), safeUnboxChecked ? R.drawable.btn_conor_shape_outline_thin_theme : R.drawable.btn_conor_shape_outline_thin_e3e3e3);




                // read safeUnbox(checked) ? @color/theme_color : @color/font_color_main
                viewTextViewAndroidTextColorThemeColorTextViewAndroidTextColorMainFont = ViewDataBinding.getColorFromResource(mboundView1, safeUnboxChecked ? R.color.theme_color : R.color.font_color_main);
        }
        // When answer is true, the image uses ic_question_right; when it is false or null, it uses
        // ic_question_wrong.
        if ((dirtyFlags & 0x14L) != 0) {

                // read safeUnbox(answer)
                answerReceivedViewImageViewAndroidSrcDraw = androidx.databinding.ViewDataBinding.safeUnbox(answer);

            if((dirtyFlags & 0x14L) != 0) {
                if(answerReceivedViewImageViewAndroidSrcDraw) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(answer) ? @drawable/ic_question_right : @drawable/ic_question_wrong
                answerViewImageViewAndroidSrcDraw = AppCompatResources.getDrawable(answerReceivedViewImageViewAndroidSrcDraw ? mboundView2.getContext() : mboundView2.getContext(), answerReceivedViewImageViewAndroidSrcDraw ? R.drawable.ic_question_right : R.drawable.ic_question_wrong);
        }
        // These apply checks repeat the compute masks, so a view is touched only when its input
        // changed. For example, calling setOption alone sets 0x8: 0x8 & 0x12 is 0, so the
        // background and color stay as they are, while 0x8 & 0x18 is nonzero, so the text is
        // updated.
        if ((dirtyFlags & 0x12L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, checkedViewLinearLayoutAndroidBackgroundDraw);
            this.mboundView1.setTextColor(viewTextViewAndroidTextColorThemeColorTextViewAndroidTextColorMainFont);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, option);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The unboxed passed value goes to VisibilityBindings for the answer image.
            VisibilityBindings.setSolidVisible(this.mboundView2, safeUnboxPassed);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, answerViewImageViewAndroidSrcDraw);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passed
        flag 1 (0x2L): checked
        flag 2 (0x4L): answer
        flag 3 (0x8L): option
        flag 4 (0x10L): null
    flag mapping end*/
}
