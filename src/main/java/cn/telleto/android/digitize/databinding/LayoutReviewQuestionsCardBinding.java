package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.DictWord;

/**
 * Base class holding the views and bindable values for layout_review_questions_card. The setters
 * are abstract, so the subclass decides which views each change refreshes.
 */
public abstract class LayoutReviewQuestionsCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivQuestionImg;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final TextView tvHintTitle;
    /**
     * Read back through the getters below; writes go through the abstract setters.
     */
    @Bindable
    protected Integer mSelection;
    @Bindable
    protected RecyclerView.Adapter mQuestionAdapter;
    @Bindable
    protected String mImageUrl;
    @Bindable
    protected DictWord mWord;

    public LayoutReviewQuestionsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQuestionImg, RecyclerView recyclerView2, TextView tvHintTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQuestionImg = ivQuestionImg;
        this.recyclerView2 = recyclerView2;
        this.tvHintTitle = tvHintTitle;
    }

    /**
     * @param _view The root View of the inflated layout.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewQuestionsCardBinding.
     * @return The instantiated LayoutReviewQuestionsCardBinding for the View.
     */
    @Deprecated
    public static LayoutReviewQuestionsCardBinding bind(@NonNull View _view,
            @Nullable Object _bindingComponent) {
        // The layout id selects which binding class is created for the given view.
        return (LayoutReviewQuestionsCardBinding)bind(_bindingComponent, _view, R.layout.layout_review_questions_card);
    }

    public abstract void setSelection(@Nullable Integer selection);

    @Nullable
    public Integer getSelection() {
        return mSelection;
    }

    public abstract void setQuestionAdapter(@Nullable RecyclerView.Adapter questionAdapter);

    @Nullable
    public RecyclerView.Adapter getQuestionAdapter() {
        return mQuestionAdapter;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public abstract void setWord(@Nullable DictWord word);

    @Nullable
    public DictWord getWord() {
        return mWord;
    }

    /**
     * @param _inflater The LayoutInflater used to inflate the View.
     * @param _root The parent to attach the View to.
     * @param _attachToParent Whether to attach to the parent View.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewQuestionsCardBinding.
     * @return The instantiated LayoutReviewQuestionsCardBinding for the View.
     */
    @Deprecated
    @NonNull
    public static LayoutReviewQuestionsCardBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root, boolean _attachToParent,
            @Nullable Object _bindingComponent) {
        return (LayoutReviewQuestionsCardBinding)inflateInternal(_inflater, R.layout.layout_review_questions_card, _root, _attachToParent, _bindingComponent);
    }

    /**
     * @param _inflater The LayoutInflater used to inflate the View.
     * @param _bindingComponent The binding component responsible for instantiating
     *                          LayoutReviewQuestionsCardBinding.
     * @return The instantiated LayoutReviewQuestionsCardBinding for the View.
     */
    @Deprecated
    @NonNull
    public static LayoutReviewQuestionsCardBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {
        // Inflates with no parent and no attach. The root's XML layout parameters are not applied
        // until the caller adds it to a parent.
        return (LayoutReviewQuestionsCardBinding)inflateInternal(_inflater, R.layout.layout_review_questions_card, null, false, _bindingComponent);
    }

    public static LayoutReviewQuestionsCardBinding bind(@NonNull View _view) {
        // Uses the default component set through DataBindingUtil.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReviewQuestionsCardBinding inflate(@NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root, boolean _attachToParent) {
        // With _attachToParent true, the inflated root is added to _root at once.
        return inflate(_inflater, _root, _attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReviewQuestionsCardBinding inflate(@NonNull LayoutInflater _inflater) {
        // Same as the parentless overload above, with the default component.
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }
}
