/*
 * Declares the binding type for an English book index layout, exposing three clickable sections, a
 * red-point image and a history RecyclerView, with static ways to inflate or bind it. Overloads
 * without a component fill in the default component and forward to deprecated overloads that call
 * inflateInternal or bind with this layout's id. A concrete subclass finds the five views in the
 * inflated tree and hands them to the protected constructor, which keeps each in a final field.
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

public abstract class LayoutReferenceEnglishBookIndexBdBinding extends ViewDataBinding {
  /**
   * The three LinearLayout fields share one type, so only the order of constructor arguments
   * decides which field holds which section.
   */
  @NonNull
  public final android.widget.LinearLayout llHomeCollection;

  @NonNull
  public final android.widget.LinearLayout llHomeLibraries;

  @NonNull
  public final android.widget.LinearLayout llHomeStory;

  /**
   * Exposed so callers can reach this image directly.
   */
  @NonNull
  public final android.widget.ImageView collectRedPointImage;

  /**
   * The list view is exposed so a caller can attach its own adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView homeHistoryRecycleview;

  /**
   * Arguments are assigned by position, so the subclass must pass the views in the same order as
   * the fields.
   */
  protected LayoutReferenceEnglishBookIndexBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llHomeCollection, android.widget.LinearLayout llHomeLibraries, android.widget.LinearLayout llHomeStory, android.widget.ImageView collectRedPointImage, androidx.recyclerview.widget.RecyclerView homeHistoryRecycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHomeCollection = llHomeCollection;
    this.llHomeLibraries = llHomeLibraries;
    this.llHomeStory = llHomeStory;
    this.collectRedPointImage = collectRedPointImage;
    this.homeHistoryRecycleview = homeHistoryRecycleview;
  }

  @NonNull
  public static LayoutReferenceEnglishBookIndexBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers only pass the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceEnglishBookIndexBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root as well; the generic argument gives
    // back this binding type.
    return ViewDataBinding.<LayoutReferenceEnglishBookIndexBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_english_book_index_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReferenceEnglishBookIndexBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceEnglishBookIndexBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag leave the caller to place the returned root in a
    // layout.
    return ViewDataBinding.<LayoutReferenceEnglishBookIndexBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_english_book_index_bd, null, false, component);
  }

  public static LayoutReferenceEnglishBookIndexBdBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReferenceEnglishBookIndexBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the parent bind to this layout's type.
    return (LayoutReferenceEnglishBookIndexBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_reference_english_book_index_bd);
  }
}
