/*
 * Gives code typed access to the five id-bearing child views of the item_layout_word_show_eng
 * layout and creates them in two ways. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists. Both routes
 * return a subclass instance whose final fields point into that tree. All four non-deprecated
 * entry points fill in DataBindingUtil's default component, so callers need not supply one.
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

public abstract class ItemLayoutWordShowEngBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView symbol;

  @NonNull
  public final android.widget.TextView tvDef;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Only subclasses call this, passing views they have already located in the tree.
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields.
   */
  protected ItemLayoutWordShowEngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCollect,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.TextView symbol,
      android.widget.TextView tvDef,
      android.widget.TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.recycleView = recycleView;
    this.symbol = symbol;
    this.tvDef = tvDef;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ItemLayoutWordShowEngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, so every
    // inflate route ends in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowEngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With a null root and false it
    // stays detached until a caller adds it.
    return ViewDataBinding.<ItemLayoutWordShowEngBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_eng, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutWordShowEngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutWordShowEngBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the root's layout parameters are not resolved against
    // any container at inflate time.
    return ViewDataBinding.<ItemLayoutWordShowEngBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_layout_word_show_eng, null, false, component);
  }

  public static ItemLayoutWordShowEngBinding bind(@NonNull View view) {
    // Use this when the view was inflated elsewhere, for example by an adapter that owns the
    // inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowEngBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind result is cast to this type, so view must be the root of the layout named
    // here.
    return (ItemLayoutWordShowEngBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_layout_word_show_eng);
  }
}
