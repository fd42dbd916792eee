/*
 * Gives typed, non-null access to the views of the layout_word_page_menu layout: nine ImageViews
 * and the LinearLayout wordPageMenu. The fields are set once, in the protected constructor, which
 * a subclass calls after it has found the views, so this class never searches the view tree
 * itself. The static inflate methods create the layout and its binding together, while bind
 * attaches to a view that already came from this layout. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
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

public abstract class LayoutWordPageMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final android.widget.ImageView ivContentShow;

  @NonNull
  public final android.widget.ImageView ivFullTextSearch;

  @NonNull
  public final android.widget.ImageView ivInnerSearch;

  @NonNull
  public final android.widget.ImageView ivNextWord;

  @NonNull
  public final android.widget.ImageView ivPreWord;

  @NonNull
  public final android.widget.ImageView ivWordRefresh;

  @NonNull
  public final android.widget.ImageView ivWordSetting;

  @NonNull
  public final android.widget.ImageView ivWordShare;

  /**
   * Receives the view from slot 0 of the mapped bindings, which is the layout's root LinearLayout,
   * so it is the same view the subclass also keeps as its root.
   */
  @NonNull
  public final android.widget.LinearLayout wordPageMenu;

  protected LayoutWordPageMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCollect,
      android.widget.ImageView ivContentShow,
      android.widget.ImageView ivFullTextSearch,
      android.widget.ImageView ivInnerSearch,
      android.widget.ImageView ivNextWord,
      android.widget.ImageView ivPreWord,
      android.widget.ImageView ivWordRefresh,
      android.widget.ImageView ivWordSetting,
      android.widget.ImageView ivWordShare,
      android.widget.LinearLayout wordPageMenu) {
    // _localFieldCount sizes the base class's table of observed fields; a layout that observes
    // nothing passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivContentShow = ivContentShow;
    this.ivFullTextSearch = ivFullTextSearch;
    this.ivInnerSearch = ivInnerSearch;
    this.ivNextWord = ivNextWord;
    this.ivPreWord = ivPreWord;
    this.ivWordRefresh = ivWordRefresh;
    this.ivWordSetting = ivWordSetting;
    this.ivWordShare = ivWordShare;
    this.wordPageMenu = wordPageMenu;
  }

  @NonNull
  public static LayoutWordPageMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater apply that parent's layout params; when attachToRoot is true
    // the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordPageMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<LayoutWordPageMenuBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_page_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordPageMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root view gets no layout params from a parent and stays
    // detached until the caller adds it.
    return ViewDataBinding.<LayoutWordPageMenuBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_page_menu, null, false, component);
  }

  public static LayoutWordPageMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordPageMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from layout_word_page_menu instead of
    // inflating again, then narrows the base result to this type.
    return (LayoutWordPageMenuBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_word_page_menu);
  }
}
