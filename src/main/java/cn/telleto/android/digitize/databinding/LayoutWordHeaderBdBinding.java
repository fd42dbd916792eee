/*
 * Typed handle to the word header layout. It keeps a header LinearLayout and five TextViews,
 * tv_word, tv_bihua, tv_bushou, tv_jiegou and tv_ziji, in final fields set once by the
 * constructor. The inflate overloads route to inflateInternal with layout_word_header_bd, filling
 * in DataBindingUtil's default component when none is given. bind attaches to a view already
 * inflated from this layout. Text is set on these fields directly, because the binding declares no
 * variables.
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

public abstract class LayoutWordHeaderBdBinding extends ViewDataBinding {
  /**
   * Set from the view with id ll_header_word.
   */
  @NonNull
  public final android.widget.LinearLayout llHeaderWord;

  /**
   * Set from the view with id tv_word.
   */
  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Set from the view with id tv_bihua.
   */
  @NonNull
  public final android.widget.TextView tvBihua;

  /**
   * Set from the view with id tv_bushou.
   */
  @NonNull
  public final android.widget.TextView tvBushou;

  /**
   * Set from the view with id tv_jiegou.
   */
  @NonNull
  public final android.widget.TextView tvJiegou;

  /**
   * Set from the view with id tv_ziji.
   */
  @NonNull
  public final android.widget.TextView tvZiji;

  /**
   * The parameter order matches implementation slots 1 to 6, so a reordering here must be mirrored
   * in the casts there.
   */
  protected LayoutWordHeaderBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llHeaderWord,
      android.widget.TextView tvWord,
      android.widget.TextView tvBihua,
      android.widget.TextView tvBushou,
      android.widget.TextView tvJiegou,
      android.widget.TextView tvZiji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeaderWord = llHeaderWord;
    this.tvWord = tvWord;
    this.tvBihua = tvBihua;
    this.tvBushou = tvBushou;
    this.tvJiegou = tvJiegou;
    this.tvZiji = tvZiji;
  }

  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends only layout parameters, and the inflated view
    // stays detached.
    return ViewDataBinding.<LayoutWordHeaderBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_header_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view has no parent layout parameters.
    return ViewDataBinding.<LayoutWordHeaderBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_header_bd, null, false, component);
  }

  public static LayoutWordHeaderBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordHeaderBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from layout_word_header_bd, since the base bind picks the
    // binding by that layout id.
    return (LayoutWordHeaderBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_word_header_bd);
  }
}
