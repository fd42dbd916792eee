/*
 * Gives typed access to three views of the layout_reference_english_book_input_bd layout and
 * builds instances of itself from that layout. The inflate overloads create new views through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a view hierarchy that already
 * exists. The overloads without a component argument forward DataBindingUtil.getDefaultComponent()
 * to the annotated variants that take one. A subclass supplies the three views through the
 * protected constructor, and after that the final fields never change.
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

public abstract class LayoutReferenceEnglishBookInputBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icSearch;

  @NonNull
  public final android.widget.RelativeLayout llSearch;

  @NonNull
  public final android.widget.TextView tvSearchContentEn;

  /**
   * Each view is stored once in a final field, so callers must pass them in exactly this order.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LayoutReferenceEnglishBookInputBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icSearch,
      android.widget.RelativeLayout llSearch,
      android.widget.TextView tvSearchContentEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSearch = icSearch;
    this.llSearch = llSearch;
    this.tvSearchContentEn = tvSearchContentEn;
  }

  @NonNull
  public static LayoutReferenceEnglishBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceEnglishBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the returned binding's
    // root view stays detached.
    return ViewDataBinding.<LayoutReferenceEnglishBookInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_english_book_input_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReferenceEnglishBookInputBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceEnglishBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached hierarchy.
    return ViewDataBinding.<LayoutReferenceEnglishBookInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_english_book_input_bd, null, false, component);
  }

  public static LayoutReferenceEnglishBookInputBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReferenceEnglishBookInputBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper returns the base binding type. The
    // layout id ties the call to this layout.
    return (LayoutReferenceEnglishBookInputBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_reference_english_book_input_bd);
  }
}
