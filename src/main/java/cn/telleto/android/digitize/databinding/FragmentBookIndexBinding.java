/*
 * Exposes six views of the fragment_book_index layout: a FrameLayout container, a plain View, a
 * RecyclerView, the app's QuickIndexBar, a TextView and a TabLayout. Static inflate and bind
 * methods create the binding through ViewDataBinding's inflateInternal or bind with this layout
 * resource, and the runtime returns the concrete subclass. The non-deprecated overloads supply
 * DataBindingUtil's default component.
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

public abstract class FragmentBookIndexBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout indexBarContent;

  /**
   * Typed as a plain View, so callers get only generic View methods on it without a cast.
   */
  @NonNull
  public final android.view.View loadingView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * The layout's sliding_view must be the app's QuickIndexBar or a subclass of it, or the
   * subclass's cast fails.
   */
  @NonNull
  public final cn.telleto.android.digitize.widgets.QuickIndexBar slidingView;

  @NonNull
  public final android.widget.TextView tvIndexIndicator;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  /**
   * tabs is the last parameter, after the field-name-ordered views. The concrete subclass gives it
   * slot 6 to match.
   */
  protected FragmentBookIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout indexBarContent,
      android.view.View loadingView,
      androidx.recyclerview.widget.RecyclerView recycleView,
      cn.telleto.android.digitize.widgets.QuickIndexBar slidingView,
      android.widget.TextView tvIndexIndicator,
      com.google.android.material.tabs.TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBarContent = indexBarContent;
    this.loadingView = loadingView;
    this.recycleView = recycleView;
    this.slidingView = slidingView;
    this.tvIndexIndicator = tvIndexIndicator;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. Otherwise root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentBookIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentBookIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_index, null, false, component);
  }

  public static FragmentBookIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding for fragment_book_index.
    return (FragmentBookIndexBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_book_index);
  }
}
