/*
 * Typed handle on the V5 home title input layout. It exposes six views as final fields: camera,
 * search and voice icons, the search container, a divider line and the search text. Static
 * factories inflate or bind layout_home_title_input_v5_bd and differ only in parent, attach flag
 * and component. The subclass constructor sets every field once from views it located, so callers
 * can read them right after inflate or bind. No bindable variables are declared, so any text or
 * visibility changes must be made directly on these fields.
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

public abstract class LayoutHomeTitleInputV5BdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCamera;

  @NonNull
  public final android.widget.ImageView ivSearchIcon;

  @NonNull
  public final android.widget.ImageView ivVoice;

  /**
   * Declared as a ConstraintLayout. The title layout behind LayoutHomeTitleInputBdBinding uses a
   * LinearLayout under the same name, so the two bindings are not interchangeable.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llSearch;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View searchLine;

  @NonNull
  public final android.widget.TextView searchText;

  /**
   * The six views must be passed in declaration order. Three of them are ImageViews, so swapping
   * those arguments still compiles but puts the wrong view in a field.
   */
  protected LayoutHomeTitleInputV5BdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCamera,
      android.widget.ImageView ivSearchIcon,
      android.widget.ImageView ivVoice,
      androidx.constraintlayout.widget.ConstraintLayout llSearch,
      android.view.View searchLine,
      android.widget.TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.ivSearchIcon = ivSearchIcon;
    this.ivVoice = ivVoice;
    this.llSearch = llSearch;
    this.searchLine = searchLine;
    this.searchText = searchText;
  }

  @NonNull
  public static LayoutHomeTitleInputV5BdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTitleInputV5BdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The binding always wraps the
    // layout's root view.
    return ViewDataBinding.<LayoutHomeTitleInputV5BdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_title_input_v5_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTitleInputV5BdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTitleInputV5BdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not resolved until the caller adds the view
    // somewhere.
    return ViewDataBinding.<LayoutHomeTitleInputV5BdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_title_input_v5_bd, null, false, component);
  }

  public static LayoutHomeTitleInputV5BdBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTitleInputV5BdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_home_title_input_v5_bd, because the lookup by that
    // layout id decides the class that is cast here.
    return (LayoutHomeTitleInputV5BdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_title_input_v5_bd);
  }
}
