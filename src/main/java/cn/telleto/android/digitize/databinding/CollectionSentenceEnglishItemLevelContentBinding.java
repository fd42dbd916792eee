/*
 * Gives typed access to the thirteen views of the collection_sentence_english_item_level_content
 * layout: six text views, three ImageViews, two LinearLayouts and two AudioImageView instances
 * from the project's widgets package. No variables are declared, so the binding only carries view
 * references, and text, visibility and listeners must be set through the public fields. Every
 * inflate and bind overload ends at ViewDataBinding with this layout id, and the forms without a
 * component argument pass DataBindingUtil's default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.AudioImageView;

public abstract class CollectionSentenceEnglishItemLevelContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView hideSentenceDefineHint;

  /**
   * Although its name ends in Tv, this field is an ImageView, so TextView setters are not
   * available on it.
   */
  @NonNull
  public final ImageView hideSentenceTv;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final LinearLayout llParentWord;

  @NonNull
  public final LinearLayout phonemicLl;

  /**
   * Both playback views are typed as AudioImageView rather than ImageView, so methods of that
   * widget can be called on them without a cast.
   */
  @NonNull
  public final AudioImageView playAmericaPhonemicIv;

  @NonNull
  public final AudioImageView playEnglishPhonemicIv;

  /**
   * The sentence and its definition are AppCompatTextView, unlike the plain TextView fields.
   */
  @NonNull
  public final AppCompatTextView sentenceDefineTv;

  @NonNull
  public final ImageView sentenceSetting;

  @NonNull
  public final AppCompatTextView sentenceTv;

  @NonNull
  public final TextView tvCollectionOtherType;

  @NonNull
  public final TextView tvParentWord;

  /**
   * The parameters follow the alphabetical order of the fields, not the layout order. The two
   * AudioImageView parameters sit next to each other, and so do the last two TextView parameters,
   * so swapping either pair would still compile and silently bind the wrong view.
   */
  public CollectionSentenceEnglishItemLevelContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hideSentenceDefineHint, ImageView hideSentenceTv,
      TextView itemPosition, ImageView labelIv, LinearLayout llParentWord, LinearLayout phonemicLl,
      AudioImageView playAmericaPhonemicIv, AudioImageView playEnglishPhonemicIv,
      AppCompatTextView sentenceDefineTv, ImageView sentenceSetting, AppCompatTextView sentenceTv,
      TextView tvCollectionOtherType, TextView tvParentWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideSentenceDefineHint = hideSentenceDefineHint;
    this.hideSentenceTv = hideSentenceTv;
    this.itemPosition = itemPosition;
    this.labelIv = labelIv;
    this.llParentWord = llParentWord;
    this.phonemicLl = phonemicLl;
    this.playAmericaPhonemicIv = playAmericaPhonemicIv;
    this.playEnglishPhonemicIv = playEnglishPhonemicIv;
    this.sentenceDefineTv = sentenceDefineTv;
    this.sentenceSetting = sentenceSetting;
    this.sentenceTv = sentenceTv;
    this.tvCollectionOtherType = tvCollectionOtherType;
    this.tvParentWord = tvParentWord;
  }

  /**
   * Inflates into root with the default component; with attachToRoot true the view is also added
   * to root.
   */
  @NonNull
  public static CollectionSentenceEnglishItemLevelContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSentenceEnglishItemLevelContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is forwarded unchanged and may be null.
    return ViewDataBinding.<CollectionSentenceEnglishItemLevelContentBinding>inflateInternal(inflater, R.layout.collection_sentence_english_item_level_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so layout attributes that
   * need a parent are not applied.
   */
  @NonNull
  public static CollectionSentenceEnglishItemLevelContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSentenceEnglishItemLevelContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSentenceEnglishItemLevelContentBinding>inflateInternal(inflater, R.layout.collection_sentence_english_item_level_content, null, false, component);
  }

  /**
   * Attaches a binding to a root view already inflated from this layout instead of inflating a new
   * one.
   */
  public static CollectionSentenceEnglishItemLevelContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSentenceEnglishItemLevelContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the object that ViewDataBinding.bind returns for this layout id to the concrete
    // binding type.
    return (CollectionSentenceEnglishItemLevelContentBinding)bind(component, view, R.layout.collection_sentence_english_item_level_content);
  }
}
