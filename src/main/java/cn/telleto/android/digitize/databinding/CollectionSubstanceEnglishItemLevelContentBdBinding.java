/*
 * Gives typed, final references to the seven id-bearing views of the
 * collection_substance_english_item_level_content_bd layout. The constructor stores them once. The
 * static inflate and bind methods either create that layout or attach to an existing view of it.
 * Overloads without a component fill in DataBindingUtil's default and delegate to deprecated twins
 * that call into ViewDataBinding.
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

public abstract class CollectionSubstanceEnglishItemLevelContentBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFl;

  @NonNull
  public final android.widget.TextView hideDefineHint;

  @NonNull
  public final android.widget.ImageView hideWordTv;

  @NonNull
  public final android.widget.TextView itemPosition;

  /**
   * Typed as AppCompatTextView. The Impl casts slot 5 to this type, so the layout's view must be
   * that class or a subclass.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wordDefineTv;

  /**
   * Typed as a plain View, so callers need a cast to reach anything widget-specific.
   */
  @NonNull
  public final android.view.View wordSetting;

  @NonNull
  public final android.widget.TextView wordTv;

  protected CollectionSubstanceEnglishItemLevelContentBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFl,
      android.widget.TextView hideDefineHint,
      android.widget.ImageView hideWordTv,
      android.widget.TextView itemPosition,
      androidx.appcompat.widget.AppCompatTextView wordDefineTv,
      android.view.View wordSetting,
      android.widget.TextView wordTv) {
    // The local field count tells the superclass how many observable fields to track; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.hideDefineHint = hideDefineHint;
    this.hideWordTv = hideWordTv;
    this.itemPosition = itemPosition;
    this.wordDefineTv = wordDefineTv;
    this.wordSetting = wordSetting;
    // Each argument lands in its field unchanged. The Impl decides which view arrives in which
    // position, so reordering parameters here breaks that mapping.
    this.wordTv = wordTv;
  }

  @NonNull
  public static CollectionSubstanceEnglishItemLevelContentBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEnglishItemLevelContentBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes by layout id, and the returned binding is cast to this abstract type.
    return ViewDataBinding.<CollectionSubstanceEnglishItemLevelContentBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_english_item_level_content_bd, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceEnglishItemLevelContentBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEnglishItemLevelContentBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that gets no layout params
    // from a parent.
    return ViewDataBinding.<CollectionSubstanceEnglishItemLevelContentBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_english_item_level_content_bd, null, false, component);
  }

  public static CollectionSubstanceEnglishItemLevelContentBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceEnglishItemLevelContentBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout id.
    return (CollectionSubstanceEnglishItemLevelContentBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_english_item_level_content_bd);
  }
}
