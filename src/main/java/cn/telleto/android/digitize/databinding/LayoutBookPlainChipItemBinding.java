/*
 * Declares the two bindable values of the plain chip item, a highlight Boolean and a word string,
 * plus the static factories for layout_book_plain_chip_item. It exposes no public view fields,
 * since no view in the layout is handed over by id. The setters are abstract, and the getters
 * return what the protected fields hold, which is null until assigned. Every factory ends in
 * inflateInternal or the base bind, using this layout id and either the default component or the
 * one passed in.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutBookPlainChipItemBinding extends ViewDataBinding {
    /**
     * Kept boxed so it can hold null, which a binding must handle when it reads the value.
     */
    @Bindable
    protected Boolean mHighlight;
    @Bindable
    protected String mWord;

    /**
     * Only the local field count goes to the base class, because there are no view fields to
     * store.
     */
    public LayoutBookPlainChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHighlight(@Nullable Boolean highlight);
    @Nullable
    public Boolean getHighlight() {
        return mHighlight;
    }

    public abstract void setWord(@Nullable String word);
    @Nullable
    public String getWord() {
        return mWord;
    }

    @NonNull
    public static LayoutBookPlainChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBookPlainChipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBookPlainChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent and casts the resulting binding to this type.
        return (LayoutBookPlainChipItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_plain_chip_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutBookPlainChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutBookPlainChipItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_plain_chip_item, root, attachToRoot, component);
    }
    public static LayoutBookPlainChipItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent for a view that is already inflated from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookPlainChipItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutBookPlainChipItemBinding)bind(component, view, R.layout.layout_book_plain_chip_item);
    }
}
