/*
 * Binds the collection footer layout and exposes an add button and two hint TextViews as final
 * fields. There are no bindable properties, so callers only inflate or bind it and then use the
 * views directly. Overloads without a component use DataBindingUtil's default component. The
 * deprecated overloads delegate to ViewDataBinding, which builds the concrete subclass that
 * resolves these views.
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

public abstract class LayoutFooterCollectionBinding extends ViewDataBinding {
  /**
   * Although its name starts with "ll", llTabSentenceHint below is declared as a TextView, not a
   * layout.
   */
  @NonNull
  public final android.widget.Button addCollectionBtn;

  @NonNull
  public final android.widget.TextView llTabSentenceHint;

  @NonNull
  public final android.widget.TextView llTabWordHint;

  /**
   * The three views arrive already resolved, in the order button, sentence hint, word hint. The
   * subclass must pass them in exactly this order.
   */
  protected LayoutFooterCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button addCollectionBtn,
      android.widget.TextView llTabSentenceHint,
      android.widget.TextView llTabWordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCollectionBtn = addCollectionBtn;
    this.llTabSentenceHint = llTabSentenceHint;
    this.llTabWordHint = llTabWordHint;
  }

  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the footer is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutFooterCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_footer_collection, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached footer root.
    return ViewDataBinding.<LayoutFooterCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_footer_collection, null, false, component);
  }

  public static LayoutFooterCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind selecting the class for this layout id.
    return (LayoutFooterCollectionBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_footer_collection);
  }
}
