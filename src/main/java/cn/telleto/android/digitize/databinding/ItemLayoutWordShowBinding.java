/*
 * Gives typed access to the views of item_layout_word_show: a FontTextView named ivAudio, a
 * collect icon, a SpinKitView progress bar, and pinyin, fanti and definition texts. bind wraps a
 * view that is already inflated, and the inflate overloads inflate the layout first. Overloads
 * without a component argument pass DataBindingUtil's default component to deprecated overloads
 * that do the work.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.FontTextView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ItemLayoutWordShowBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView ivAudio;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvFanti;

  @NonNull
  public final TextView tvPinyin;

  /**
   * A subclass must supply the views in this parameter order; tvDef, tvFanti and tvPinyin share a
   * type, so a swap would not fail.
   */
  public ItemLayoutWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView ivAudio, ImageView ivCollect, SpinKitView progressBar, TextView tvDef,
      TextView tvFanti, TextView tvPinyin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivCollect = ivCollect;
    this.progressBar = progressBar;
    this.tvDef = tvDef;
    this.tvFanti = tvFanti;
    this.tvPinyin = tvPinyin;
  }

  public static ItemLayoutWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class created for the view, and the result is cast to this
    // type.
    return (ItemLayoutWordShowBinding)bind(component, view, R.layout.item_layout_word_show);
  }

  @NonNull
  public static ItemLayoutWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes get no LayoutParams; the caller adds the root
    // to a container.
    return (ItemLayoutWordShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_show, null, false, component);
  }

  @NonNull
  public static ItemLayoutWordShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides LayoutParams, and attachToRoot true also adds the view to it.
    return (ItemLayoutWordShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_show, root, attachToRoot, component);
  }
}
