/*
 * Abstract binding for the single-selection review question layout. It exposes the word TextView
 * and two @Bindable values, a nullable Integer state and a nullable String word. The getters
 * return whatever the protected fields hold, and the setters are left abstract for a generated
 * subclass. Static factories inflate layout_review_question_selection_single or bind an existing
 * view, and the overloads without a component supply DataBindingUtil's default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutReviewQuestionSelectionSingleBinding extends ViewDataBinding {
@NonNull
    public final TextView tvQuestionWord;
    @Bindable
    protected Integer mState;
    @Bindable
    protected String mWord;
    public LayoutReviewQuestionSelectionSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvQuestionWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvQuestionWord = tvQuestionWord;
    }
    /**
     * Abstract, so how a new state reaches the views depends entirely on the subclass.
     */
    public abstract void setState(@Nullable Integer state);
    @Nullable
    public Integer getState() {
        // This returns null until something stores a value, since an Integer field starts as null.
        return mState;
    }
    public abstract void setWord(@Nullable String word);
    @Nullable
    public String getWord() {
        return mWord;
    }
    /**
     * This overload passes the caller's parent and attach flag through, and adds only the default
     * component.
     */
    public static LayoutReviewQuestionSelectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutReviewQuestionSelectionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutReviewQuestionSelectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the layout's root comes back detached.
        return ViewDataBinding.<LayoutReviewQuestionSelectionSingleBinding>inflateInternal(inflater, R.layout.layout_review_question_selection_single, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutReviewQuestionSelectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutReviewQuestionSelectionSingleBinding>inflateInternal(inflater, R.layout.layout_review_question_selection_single, root, attachToRoot, bindingComponent);
    }
    public static LayoutReviewQuestionSelectionSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutReviewQuestionSelectionSingleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the view being the root of layout_review_question_selection_single,
        // because bind looks up the binding by that layout id.
        return (LayoutReviewQuestionSelectionSingleBinding)bind(bindingComponent, view, R.layout.layout_review_question_selection_single);
    }
}
