/*
 * Gives typed access to the views of item_layout_word_show_chn: pinyin, fanti and two definition
 * texts, a collect icon, and an AudioImageView. bind wraps a view that is already inflated, and
 * the inflate overloads inflate the layout first. Each overload without a component argument
 * passes DataBindingUtil's default component to a deprecated overload that does the work.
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
import cn.telleto.android.digitize.widgets.AudioImageView;

public abstract class ItemLayoutWordShowChnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final AudioImageView playSound;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvDefMore;

  @NonNull
  public final TextView tvFanti;

  @NonNull
  public final TextView tvPinyin;

  /**
   * A subclass must pass the views in this order; the four TextViews share a type, so a misordered
   * pair would bind the wrong view without an error.
   */
  public ItemLayoutWordShowChnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, AudioImageView playSound, TextView tvDef, TextView tvDefMore,
      TextView tvFanti, TextView tvPinyin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.playSound = playSound;
    this.tvDef = tvDef;
    this.tvDefMore = tvDefMore;
    this.tvFanti = tvFanti;
    this.tvPinyin = tvPinyin;
  }

  public static ItemLayoutWordShowChnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowChnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to create, and the result is cast to this type.
    return (ItemLayoutWordShowChnBinding)bind(component, view, R.layout.item_layout_word_show_chn);
  }

  @NonNull
  public static ItemLayoutWordShowChnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowChnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to a container and the root
    // gets no parent LayoutParams.
    return (ItemLayoutWordShowChnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_show_chn, null, false, component);
  }

  @NonNull
  public static ItemLayoutWordShowChnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowChnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies LayoutParams; attachToRoot true also adds the inflated view to
    // root.
    return (ItemLayoutWordShowChnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_show_chn, root, attachToRoot, component);
  }
}
