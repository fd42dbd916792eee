/*
 * Declares the view fields of a book reader's position and control layout, plus the static entry
 * points that produce a binding for it. Each factory either inflates the layout resource or binds
 * an already inflated view. Every overload without a component argument forwards to a longer one
 * with DataBindingUtil's default component filled in. LayoutNativeBookPositionBdBindingImpl
 * supplies the view lookups and binding passes; this class only stores the views it is handed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.nativebook.view.NativeBookSlidingView;

public abstract class LayoutNativeBookPositionBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final RelativeLayout containerControl;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final NativeBookSlidingView letterBar;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final RelativeLayout llPageNum;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView page;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final LinearLayout pageTip;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvLetter;

  public LayoutNativeBookPositionBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView bookmark, RelativeLayout containerControl,
      ImageView ivLast, ImageView ivNext, NativeBookSlidingView letterBar,
      LinearLayout llBottomBar, RelativeLayout llPageNum, LinearLayout llProgress, ImageView menu,
      TextView page, TextView pageNum, LinearLayout pageTip, ImageView progressBar,
      AppCompatSeekBar seekBar, TextView tvLetter) {
    // The local field count goes to the parent unchanged, and the subclass passes 0. Each view
    // argument is stored once in a final field, so the set of views is fixed for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bookmark = bookmark;
    this.containerControl = containerControl;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.letterBar = letterBar;
    this.llBottomBar = llBottomBar;
    this.llPageNum = llPageNum;
    this.llProgress = llProgress;
    this.menu = menu;
    this.page = page;
    this.pageNum = pageNum;
    this.pageTip = pageTip;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvLetter = tvLetter;
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static LayoutNativeBookPositionBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeBookPositionBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed here ties the lookup to this layout, and the parent's result is cast to
   * this type.
   */
  @Deprecated
  public static LayoutNativeBookPositionBdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutNativeBookPositionBdBinding)bind(component, view, R.layout.layout_native_book_position_bd);
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBookPositionBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: root supplies layout params, and
    // when attachToRoot is true it also becomes the parent.
    return (LayoutNativeBookPositionBdBinding)inflateInternal(inflater, R.layout.layout_native_book_position_bd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload.
   */
  @NonNull
  public static LayoutNativeBookPositionBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBookPositionBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attaching, the inflated root view has no parent until the
    // caller adds it somewhere.
    return (LayoutNativeBookPositionBdBinding)inflateInternal(inflater, R.layout.layout_native_book_position_bd, null, false, component);
  }
}
