/*
 * Binds the question card. An image URL drives the question image, a RecyclerView adapter and the
 * word's question list fill the list, and a spacing decoration is applied on a full rebind. The
 * adapter, URL and word setters store the value, set one bit in mDirtyFlags, notify the property
 * id and request a rebind. executeBindings snapshots and clears the bits and calls the matching
 * binding adapters. The selection value is only stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import java.util.List;

/**
 * Concrete binding for layout_review_questions_card; it keeps only the root ConstraintLayout
 * itself, and the other views live in the parent class.
 */
public class LayoutReviewQuestionsCardBindingImpl extends LayoutReviewQuestionsCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_hint_title is found by id and placed at index 3 of the bindings array, which is why
        // the constructor has no tag to clear for it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutReviewQuestionsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: the tagged views at 0 to 2 and the id-mapped hint title at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutReviewQuestionsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must match the parent constructor: image, list, then hint
        // title. The 0 means no observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivQuestionImg.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every mask in executeBindings includes it, and the
                // space decoration runs only when it is set.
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
        // Unknown ids return false; a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        // 64: selection
        if (64 == variableId) {
            setSelection((Integer) variable);
        }
        // 57: questionAdapter
        else if (57 == variableId) {
            setQuestionAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        // 35: imageUrl
        else if (35 == variableId) {
            setImageUrl((String) variable);
        }
        // 83: word
        else if (83 == variableId) {
            setWord((cn.telleto.android.digitize.pojo.DictWord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelection(@Nullable Integer Selection) {
        // Only stores the value for getSelection. No dirty bit, notification or rebind follows, so
        // the views do not change on this call.
        this.mSelection = Selection;
    }
    public void setQuestionAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter QuestionAdapter) {
        this.mQuestionAdapter = QuestionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setWord(@Nullable cn.telleto.android.digitize.pojo.DictWord Word) {
        this.mWord = Word;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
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
            // Reading and zeroing under the lock keeps a setter that runs during this pass from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter questionAdapter = mQuestionAdapter;
        java.lang.String imageUrl = mImageUrl;
        List wordQuestions = null;
        boolean imageUrlJavaLangObjectNull = false;
        cn.telleto.android.digitize.pojo.DictWord word = mWord;

        if ((dirtyFlags & 0x14L) != 0) {



                // The null check alone decides visibility; a null URL hides the image, yet
                // setUrlImage is still called below with that null.
                if (imageUrl != null) {
                    // read imageUrl != null
                    imageUrlJavaLangObjectNull = (imageUrl) != (null);
                }
        }


            if((dirtyFlags & 0x18L) != 0) {

                        // A null word leaves wordQuestions null, and that null is passed on to
                        // refreshList.
                        if (word != null) {
                            // read word.questions
                            wordQuestions = word.getQuestions();
                        }
            }


        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // Visibility is applied before the URL is handed to setUrlImage.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.ivQuestionImg, imageUrlJavaLangObjectNull);
            cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter.setUrlImage(this.ivQuestionImg, imageUrl);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // On a full rebind the adapter is set before refreshList runs below; when only the
            // word changes, the adapter is not set again.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView2, questionAdapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.recyclerView2, wordQuestions);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Tied to the full-rebind bit only, so this runs again after each invalidateAll but
            // never from a setter.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSpaceDecoration(this.recyclerView2, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): questionAdapter
        flag 2 (0x4L): imageUrl
        flag 3 (0x8L): word
        flag 4 (0x10L): null
    flag mapping end*/
}
