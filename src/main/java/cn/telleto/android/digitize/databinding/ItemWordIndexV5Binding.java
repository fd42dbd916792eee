/*
 * Declares the binding surface of the word index item layout: five view references and three
 * bindable values. Those values are the word entry info and click listeners for the mark control
 * and for the whole item. Getters read the protected fields directly, while the setters are
 * abstract so an implementation can store the value, record a dirty bit, announce the property
 * change and request a rebind. Every static inflate and bind overload ends in inflateInternal or
 * bind with R.layout.item_word_index_v5.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public abstract class ItemWordIndexV5Binding extends ViewDataBinding {
    /**
     * Stored by setInfo and read by executeBindings; null is allowed and leaves the word texts
     * null and the parent word hidden.
     */
    @Bindable
    protected WordIndexV5Info mInfo;
    /**
     * Listener for the mark control; a null value removes any listener set earlier once the next
     * rebind runs.
     */
    @Bindable
    protected View.OnClickListener mMarkClick;
    @Bindable
    protected View.OnClickListener mItemClick;
    @NonNull
    public final ImageView ivPoint;
    @NonNull
    public final SwipeMenuLayout swipeIndexItem;
    @NonNull
    public final AppCompatTextView tvKey;
    @NonNull
    public final AppCompatTextView tvParentKey;
    @NonNull
    public final AppCompatTextView tvPos;

    public ItemWordIndexV5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPoint, SwipeMenuLayout swipeIndexItem, AppCompatTextView tvKey, AppCompatTextView tvParentKey
        , AppCompatTextView tvPos
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPoint = ivPoint;
        this.swipeIndexItem = swipeIndexItem;
        this.tvKey = tvKey;
        this.tvParentKey = tvParentKey;
        this.tvPos = tvPos;
    }
    /**
     * Implementations must assign mInfo before rebinding, since both getInfo and executeBindings
     * read that field.
     */
    public abstract void setInfo(@Nullable WordIndexV5Info Info);
    @Nullable
    public WordIndexV5Info getInfo() {
        return mInfo;
    }
    public abstract void setMarkClick(@Nullable View.OnClickListener MarkClick);
    @Nullable
    public View.OnClickListener getMarkClick() {
        return mMarkClick;
    }
    public abstract void setItemClick(@Nullable View.OnClickListener ItemClick);
    @Nullable
    public View.OnClickListener getItemClick() {
        return mItemClick;
    }

    @NonNull
    public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component; with attachToRoot true the inflated root is
        // added to root right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemWordIndexV5Binding) inflateInternal(inflater, R.layout.item_word_index_v5, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemWordIndexV5Binding) inflateInternal(inflater, R.layout.item_word_index_v5, root, attachToRoot, bindingComponent);
    }
    public static ItemWordIndexV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWordIndexV5Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever bind returns for this layout id to this type.
        return (ItemWordIndexV5Binding)bind(bindingComponent, view, R.layout.item_word_index_v5);
    }
}
