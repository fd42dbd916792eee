/*
 * Typed binding for the item_layout_word_show_chn_header layout that exposes eleven views as
 * public final fields: five LinearLayouts, five TextViews and one AppCompatTextView. A subclass
 * finds these views in the inflated tree and passes them to the protected constructor in a fixed
 * order, which stores each one after ViewDataBinding is set up. The static inflate overloads
 * create a new binding and the bind overloads attach to an existing view. Those without a
 * component fetch DataBindingUtil's default one and forward to the deprecated variants, which pass
 * this layout's resource id.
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

public abstract class ItemLayoutWordShowChnHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from the view with id ll_bihua.
   */
  @NonNull
  public final android.widget.LinearLayout llBihua;

  @NonNull
  public final android.widget.LinearLayout llBushou;

  @NonNull
  public final android.widget.LinearLayout llJiegou;

  /**
   * Assigned once in the constructor, from the view with id ll_word.
   */
  @NonNull
  public final android.widget.LinearLayout llWord;

  @NonNull
  public final android.widget.LinearLayout llZiji;

  @NonNull
  public final android.widget.TextView tvBihua;

  @NonNull
  public final android.widget.TextView tvBushou;

  @NonNull
  public final android.widget.TextView tvJiegou;

  /**
   * The only field typed as AppCompatTextView; the view with id tv_parse must be of that class or
   * the subclass's cast throws.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvParse;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Assigned once in the constructor, from the view with id tv_ziji_level.
   */
  @NonNull
  public final android.widget.TextView tvZijiLevel;

  /**
   * Takes the views in this exact order, the five LinearLayouts first and then the text views. A
   * caller that shuffles arguments of the same type would store views in the wrong fields without
   * any error.
   */
  protected ItemLayoutWordShowChnHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBihua,
      android.widget.LinearLayout llBushou,
      android.widget.LinearLayout llJiegou,
      android.widget.LinearLayout llWord,
      android.widget.LinearLayout llZiji,
      android.widget.TextView tvBihua,
      android.widget.TextView tvBushou,
      android.widget.TextView tvJiegou,
      androidx.appcompat.widget.AppCompatTextView tvParse,
      android.widget.TextView tvWord,
      android.widget.TextView tvZijiLevel) {
    // The super call must come first, so the fields are stored only after ViewDataBinding is set
    // up.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBihua = llBihua;
    this.llBushou = llBushou;
    this.llJiegou = llJiegou;
    this.llWord = llWord;
    this.llZiji = llZiji;
    this.tvBihua = tvBihua;
    this.tvBushou = tvBushou;
    this.tvJiegou = tvJiegou;
    this.tvParse = tvParse;
    this.tvWord = tvWord;
    this.tvZijiLevel = tvZijiLevel;
  }

  @NonNull
  public static ItemLayoutWordShowChnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowChnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemLayoutWordShowChnHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_chn_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutWordShowChnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowChnHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the caller must add the view to a
    // container.
    return ViewDataBinding.<ItemLayoutWordShowChnHeaderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_chn_header, null, false, component);
  }

  public static ItemLayoutWordShowChnHeaderBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowChnHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns for this layout id to this type.
    return (ItemLayoutWordShowChnHeaderBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_layout_word_show_chn_header);
  }
}
