/*
 * Gives code typed access to the views of item_layout_word_show_multi_chn. These include a close
 * button, a sound control, text fields for the definition, pinyin and the traditional form, and
 * two nested header bindings. The nested headers are themselves bindings, not views, so callers
 * reach their inner views through includePhraseHeader and includeWordHeader. The inflate and bind
 * factories work as in the other item bindings. Inflation goes through
 * ViewDataBinding.inflateInternal, wrapping an existing tree goes through the shared bind, and the
 * default component is used unless one is passed.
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

public abstract class ItemLayoutWordShowMultiChnBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.TextView hideSentenceDefineHint;

  /**
   * A nested binding for the layout_parse_header_bd include. Its lifecycle owner and rebinds are
   * forwarded from the subclass.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader;

  /**
   * A nested binding for the layout_word_header_bd include. It is kept in step with the parent in
   * the same way as includePhraseHeader.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader;

  @NonNull
  public final android.widget.ImageView ivCollect;

  /**
   * The project's own widget type. The constructor takes whatever view sits in its slot, cast to
   * this class.
   */
  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView playSound;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView sentenceDefineTv;

  @NonNull
  public final android.widget.TextView tvDef;

  @NonNull
  public final android.widget.TextView tvFanti;

  @NonNull
  public final android.widget.TextView tvPinyin;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Subclasses pass views and nested bindings in the same order as the fields. Swapping two
   * TextView arguments would compile but would wire the wrong views.
   */
  protected ItemLayoutWordShowMultiChnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.TextView hideSentenceDefineHint,
      cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader,
      cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader,
      android.widget.ImageView ivCollect,
      cn.telleto.android.digitize.widgets.AudioImageView playSound,
      androidx.recyclerview.widget.RecyclerView recycleView,
      androidx.appcompat.widget.AppCompatTextView sentenceDefineTv,
      android.widget.TextView tvDef,
      android.widget.TextView tvFanti,
      android.widget.TextView tvPinyin,
      android.widget.TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.hideSentenceDefineHint = hideSentenceDefineHint;
    this.includePhraseHeader = includePhraseHeader;
    this.includeWordHeader = includeWordHeader;
    this.ivCollect = ivCollect;
    this.playSound = playSound;
    this.recycleView = recycleView;
    this.sentenceDefineTv = sentenceDefineTv;
    this.tvDef = tvDef;
    this.tvFanti = tvFanti;
    this.tvPinyin = tvPinyin;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards the call, so all inflation paths meet in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout parameters and the
    // view is not added.
    return ViewDataBinding.<ItemLayoutWordShowMultiChnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_multi_chn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ItemLayoutWordShowMultiChnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_multi_chn, null, false, component);
  }

  public static ItemLayoutWordShowMultiChnBinding bind(@NonNull View view) {
    // Wraps a tree that has already been inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowMultiChnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of the layout named here.
    return (ItemLayoutWordShowMultiChnBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_layout_word_show_multi_chn);
  }
}
