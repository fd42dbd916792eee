/*
 * Exposes the view handles for layout_dialog_word_show_chn. Besides the close button, the list,
 * the empty-result text and two included headers, it holds the text views tvWord, tvPinyin,
 * tvFanti and tvDef, the ivCollect image and the playSound AudioImageView. inflate builds the
 * layout and bind wraps an existing instance of it. Both go through ViewDataBinding, which picks
 * the concrete subclass and passes every view to the constructor; after that the fields never
 * change.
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

public abstract class LayoutDialogWordShowChnBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader;

  /**
   * Like includePhraseHeader, this is a nested binding for an included layout, not a View.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader;

  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView playSound;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView tvDef;

  @NonNull
  public final android.widget.TextView tvFanti;

  @NonNull
  public final android.widget.TextView tvNoResult;

  @NonNull
  public final android.widget.TextView tvPinyin;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Parameters come in alphabetical order of field name, and the implementation passes its slots
   * in that same order. _localFieldCount counts the observed fields, which is 0 here.
   */
  protected LayoutDialogWordShowChnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader,
      cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader,
      android.widget.ImageView ivCollect,
      cn.telleto.android.digitize.widgets.AudioImageView playSound,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.TextView tvDef,
      android.widget.TextView tvFanti,
      android.widget.TextView tvNoResult,
      android.widget.TextView tvPinyin,
      android.widget.TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.includePhraseHeader = includePhraseHeader;
    this.includeWordHeader = includeWordHeader;
    this.ivCollect = ivCollect;
    this.playSound = playSound;
    this.recycleView = recycleView;
    this.tvDef = tvDef;
    this.tvFanti = tvFanti;
    this.tvNoResult = tvNoResult;
    this.tvPinyin = tvPinyin;
    this.tvWord = tvWord;
  }

  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the returned object is the concrete subclass, cast to
    // this type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_word_show_chn; when root is null, attachToRoot has nothing to attach
    // to.
    return ViewDataBinding.<LayoutDialogWordShowChnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_show_chn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root element's layout params are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<LayoutDialogWordShowChnBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_show_chn, null, false, component);
  }

  public static LayoutDialogWordShowChnBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordShowChnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from layout_dialog_word_show_chn.
    return (LayoutDialogWordShowChnBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_word_show_chn);
  }
}
