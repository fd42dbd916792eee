/*
 * Declares the typed view handles for the scan-word dialog layout and the static entry points that
 * create them. inflate builds the view tree from layout_dialog_scan_word_show, and bind attaches
 * to a view already inflated from it; both return a subclass instance whose constructor passes
 * each id-tagged view into this class's final fields. Unlike the other bindings here, it carries
 * one bindable variable, a ScanWordShowDialog.ClickProxy, which the subclass's setClick stores in
 * mClick and getClick reads back.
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

public abstract class LayoutDialogScanWordShowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvHeader;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton ivClose;

  @NonNull
  public final android.widget.ImageView ivFallibility;

  @NonNull
  public final android.widget.ImageView ivFallibilityTriangle;

  @NonNull
  public final android.widget.ImageView ivNextWord;

  @NonNull
  public final android.widget.ImageView ivPlaySound;

  @NonNull
  public final android.widget.ImageView ivPreWord;

  @NonNull
  public final android.widget.ImageView ivSoundTriangle;

  @NonNull
  public final android.widget.ImageView ivWrite;

  @NonNull
  public final android.widget.ImageView ivWriteTriangle;

  @NonNull
  public final android.widget.LinearLayout llFallibility;

  @NonNull
  public final android.widget.LinearLayout llSound;

  @NonNull
  public final android.widget.LinearLayout llWrite;

  @NonNull
  public final android.widget.RelativeLayout rlPinyin;

  @NonNull
  public final android.widget.TextView tvKey;

  @NonNull
  public final android.widget.TextView tvNextWord;

  @NonNull
  public final android.widget.TextView tvPinyin;

  @NonNull
  public final android.widget.TextView tvPreWord;

  @Bindable
  protected cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.ClickProxy mClick;

  /**
   * Each view argument comes from the subclass's cast of the mapped array. _localFieldCount is the
   * number of observable fields the subclass watches, and it goes straight to ViewDataBinding.
   */
  protected LayoutDialogScanWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvHeader,
      android.widget.FrameLayout flContent,
      com.google.android.material.floatingactionbutton.FloatingActionButton ivClose,
      android.widget.ImageView ivFallibility,
      android.widget.ImageView ivFallibilityTriangle,
      android.widget.ImageView ivNextWord,
      android.widget.ImageView ivPlaySound,
      android.widget.ImageView ivPreWord,
      android.widget.ImageView ivSoundTriangle,
      android.widget.ImageView ivWrite,
      android.widget.ImageView ivWriteTriangle,
      android.widget.LinearLayout llFallibility,
      android.widget.LinearLayout llSound,
      android.widget.LinearLayout llWrite,
      android.widget.RelativeLayout rlPinyin,
      android.widget.TextView tvKey,
      android.widget.TextView tvNextWord,
      android.widget.TextView tvPinyin,
      android.widget.TextView tvPreWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHeader = cvHeader;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivFallibility = ivFallibility;
    this.ivFallibilityTriangle = ivFallibilityTriangle;
    this.ivNextWord = ivNextWord;
    this.ivPlaySound = ivPlaySound;
    this.ivPreWord = ivPreWord;
    this.ivSoundTriangle = ivSoundTriangle;
    this.ivWrite = ivWrite;
    this.ivWriteTriangle = ivWriteTriangle;
    this.llFallibility = llFallibility;
    this.llSound = llSound;
    this.llWrite = llWrite;
    this.rlPinyin = rlPinyin;
    this.tvKey = tvKey;
    this.tvNextWord = tvNextWord;
    this.tvPinyin = tvPinyin;
    this.tvPreWord = tvPreWord;
  }

  /**
   * Left abstract, so the concrete binding decides how a new proxy is stored and applied to the
   * views.
   */
  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the new tree's top view.
    return ViewDataBinding.<LayoutDialogScanWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_scan_word_show, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogScanWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogScanWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_scan_word_show, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout; the default component is passed along.
   */
  public static LayoutDialogScanWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogScanWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view, and the cast assumes it
    // yields this type.
    return (LayoutDialogScanWordShowBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_scan_word_show);
  }
}
