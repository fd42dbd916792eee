/*
 * Gives typed access to the views of item_layout_word_click_eng: word, symbol, part-of-speech and
 * definition texts, a collect icon, and an AudioImageView. bind wraps a view that is already
 * inflated, and the inflate overloads inflate the layout first. Each overload without a component
 * argument forwards DataBindingUtil's default component to a deprecated overload that does the
 * work. ItemLayoutWordClickEngBindingImpl fills the fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.AudioImageView;

public abstract class ItemLayoutWordClickEngBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RelativeLayout llWordContent;

  @NonNull
  public final AudioImageView playSound;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvDefMore;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWord;

  /**
   * A subclass must pass the views in this parameter order; two TextViews given in swapped
   * positions would compile and silently misbind.
   */
  public ItemLayoutWordClickEngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, RelativeLayout llWordContent, AudioImageView playSound, TextView tvDef,
      TextView tvDefMore, TextView tvPos, TextView tvSymbol, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.llWordContent = llWordContent;
    this.playSound = playSound;
    this.tvDef = tvDef;
    this.tvDefMore = tvDefMore;
    this.tvPos = tvPos;
    this.tvSymbol = tvSymbol;
    this.tvWord = tvWord;
  }

  public static ItemLayoutWordClickEngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordClickEngBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build; the result is
    // cast to this type.
    return (ItemLayoutWordClickEngBinding)bind(component, view, R.layout.item_layout_word_click_eng);
  }

  @NonNull
  public static ItemLayoutWordClickEngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordClickEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent LayoutParams and must be added to a
    // container by the caller.
    return (ItemLayoutWordClickEngBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_click_eng, null, false, component);
  }

  @NonNull
  public static ItemLayoutWordClickEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordClickEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies LayoutParams; attachToRoot true also adds the inflated view to
    // root.
    return (ItemLayoutWordClickEngBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_word_click_eng, root, attachToRoot, component);
  }
}
