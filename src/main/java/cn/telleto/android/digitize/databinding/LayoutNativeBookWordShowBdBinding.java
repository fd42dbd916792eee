/*
 * Holds the three views of a word display layout, a magnifier card with a scan image and a word
 * label, and offers bind and inflate factories for it. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call the parent's
 * lookup.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutNativeBookWordShowBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final CardView llMagnifier;

  @NonNull
  public final TextView tvWord;

  /**
   * Views are stored as handed over; the caller supplies them already cast to these types.
   */
  public LayoutNativeBookWordShowBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivScan, CardView llMagnifier, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScan = ivScan;
    this.llMagnifier = llMagnifier;
    this.tvWord = tvWord;
  }

  /**
   * The view must come from the layout_native_book_word_show_bd resource.
   */
  public static LayoutNativeBookWordShowBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeBookWordShowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeBookWordShowBdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the parent pick this layout's binding, and the result is cast to this
    // type.
    return (LayoutNativeBookWordShowBdBinding)bind(component, view, R.layout.layout_native_book_word_show_bd);
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBookWordShowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutNativeBookWordShowBdBinding)inflateInternal(inflater, R.layout.layout_native_book_word_show_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeBookWordShowBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBookWordShowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given, so the caller must add the returned root to a
    // hierarchy itself.
    return (LayoutNativeBookWordShowBdBinding)inflateInternal(inflater, R.layout.layout_native_book_word_show_bd, null, false, component);
  }
}
