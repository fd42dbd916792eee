/*
 * Abstract binding for the layout_book_words_item layout. It exposes six view references and five
 * nullable bindable values: a RecyclerView adapter, a collect flag, a count, a DictWord and a
 * position. Static inflate and bind factories return a binding for this layout, and the shorter
 * overloads pass DataBindingUtil's default component. Each setter is abstract, so how each value
 * reaches the views is defined by the implementing class.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.DictWord;

import com.google.android.material.card.MaterialCardView;

public abstract class LayoutBookWordsItemBinding extends ViewDataBinding {
  /**
   * Holds the adapter value that can be bound to the layout's RecyclerView.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Boxed flag, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mCollect;

  /**
   * Boxed, so a binding expression that reads it has to handle null.
   */
  @Bindable
  protected Integer mCount;

  /**
   * The DictWord that the item presents.
   */
  @Bindable
  protected DictWord mData;

  /**
   * Boxed, nullable position value.
   */
  @Bindable
  protected Integer mPos;

  /**
   * The six views arrive from the implementing class after being mapped from the inflated root.
   * The constructor only stores them.
   */
  public LayoutBookWordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFl, ImageView ivWordCollect, MaterialCardView mcvWordRoot, TextView tvWord,
      AppCompatTextView wordDefineTv, RecyclerView wordPronounceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.ivWordCollect = ivWordCollect;
    this.mcvWordRoot = mcvWordRoot;
    this.tvWord = tvWord;
    this.wordDefineTv = wordDefineTv;
    this.wordPronounceRv = wordPronounceRv;
  }

  /**
   * Container frame inside the item.
   */
  @NonNull
  public final FrameLayout contentFl;

  /**
   * ImageView named for the collect state.
   */
  @NonNull
  public final ImageView ivWordCollect;

  /**
   * MaterialCardView named as the item's root card.
   */
  @NonNull
  public final MaterialCardView mcvWordRoot;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final AppCompatTextView wordDefineTv;

  /**
   * RecyclerView that can be paired with the bound adapter.
   */
  @NonNull
  public final RecyclerView wordPronounceRv;

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setCollect(@Nullable Boolean collect);

  @Nullable
  public Boolean getCollect() {
    return mCollect;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setData(@Nullable DictWord data);

  @Nullable
  public DictWord getData() {
    return mData;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and ends in inflateInternal with
    // layout_book_words_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without attaching to any parent, so the caller places the view itself.
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, null, false, component);
  }

  public static LayoutBookWordsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookWordsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_book_words_item.
    return (LayoutBookWordsItemBinding)bind(component, view, R.layout.layout_book_words_item);
  }
}
