/*
 * Gives typed access to fragment_collection_words_pad: six views (a FrameLayout, a CardView and
 * four ImageViews) and two typed variables, a CollectionWordsViewModel and a
 * CollectionWordsPadFragment.ClickProxy. The static inflate and bind overloads go through
 * ViewDataBinding with this layout id, and the ones without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so the subclass decides what a
 * new vm or click does to the views.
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

public abstract class FragmentCollectionWordsPadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFl;

  @NonNull
  public final androidx.cardview.widget.CardView cvCollectTopToolbar;

  @NonNull
  public final android.widget.ImageView imScbDel;

  @NonNull
  public final android.widget.ImageView imScbSetting;

  @NonNull
  public final android.widget.ImageView imScbSort;

  @NonNull
  public final android.widget.ImageView imageView2;

  /**
   * Typed as the view model, so setVm accepts only a CollectionWordsViewModel or null at compile
   * time.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel mVm;

  /**
   * ClickProxy is a nested type of CollectionWordsPadFragment; this class only holds the
   * reference.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickProxy mClick;

  /**
   * The subclass supplies the views in this parameter order; each view is stored once in a final
   * field.
   */
  protected FragmentCollectionWordsPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFl, androidx.cardview.widget.CardView cvCollectTopToolbar,
      android.widget.ImageView imScbDel, android.widget.ImageView imScbSetting,
      android.widget.ImageView imScbSort, android.widget.ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.cvCollectTopToolbar = cvCollectTopToolbar;
    this.imScbDel = imScbDel;
    this.imScbSetting = imScbSetting;
    this.imScbSort = imScbSort;
    this.imageView2 = imageView2;
  }

  /**
   * Abstract so that the subclass can mark its bindings dirty when the view model changes.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false leaves it detached.
    return ViewDataBinding.<FragmentCollectionWordsPadBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_collection_words_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is not attached anywhere.
    return ViewDataBinding.<FragmentCollectionWordsPadBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_collection_words_pad, null, false, component);
  }

  public static FragmentCollectionWordsPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionWordsPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_collection_words_pad.
    return (FragmentCollectionWordsPadBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_collection_words_pad);
  }
}
