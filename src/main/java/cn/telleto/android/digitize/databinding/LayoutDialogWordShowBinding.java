/*
 * Declares the view handles for layout_dialog_word_show and the static entry points that build
 * them. inflate creates the view tree from that layout, and bind attaches to an existing view of
 * it. Both hand off to ViewDataBinding, which constructs the concrete subclass and fills the final
 * fields once, through the constructor. The two header fields are nested bindings for included
 * layouts rather than plain views.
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

public abstract class LayoutDialogWordShowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * Nested binding of the included phrase header; the header's own views are reached through it,
   * not directly from this class.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView tvNoResult;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected LayoutDialogWordShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBinding includePhraseHeader,
      cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBinding includeWordHeader,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.includePhraseHeader = includePhraseHeader;
    this.includeWordHeader = includeWordHeader;
    this.recycleView = recycleView;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static LayoutDialogWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; either way a non-null root supplies
    // the layout params.
    return ViewDataBinding.<LayoutDialogWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_show, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached and its root layout params are not
    // applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordShowBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_show, null, false, component);
  }

  public static LayoutDialogWordShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_dialog_word_show.
    return (LayoutDialogWordShowBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_word_show);
  }
}
