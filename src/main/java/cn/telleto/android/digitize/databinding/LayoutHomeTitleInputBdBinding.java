/*
 * Typed handle on the home title input layout. It exposes the search container and the handwriting
 * icon as final fields, and offers static factories that inflate or bind
 * layout_home_title_input_bd. The subclass constructor sets both fields once from views found by
 * id, and they are never reassigned. The layout declares no variables, so the type has no getters
 * or setters.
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

public abstract class LayoutHomeTitleInputBdBinding extends ViewDataBinding {
  /**
   * A LinearLayout in this layout. The V5 title layout declares its llSearch as a
   * ConstraintLayout, so code that handles both cannot rely on one type.
   */
  @NonNull
  public final android.widget.LinearLayout llSearch;

  @NonNull
  public final android.widget.ImageView ivHandWrite;

  /**
   * The views come in declaration order from the subclass. _localFieldCount is the number of
   * observable fields it watches.
   */
  protected LayoutHomeTitleInputBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llSearch, android.widget.ImageView ivHandWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearch = llSearch;
    this.ivHandWrite = ivHandWrite;
  }

  @NonNull
  public static LayoutHomeTitleInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTitleInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root. The binding always wraps the layout's
    // own root view.
    return ViewDataBinding.<LayoutHomeTitleInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_title_input_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTitleInputBdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTitleInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must place the view in a container later.
    return ViewDataBinding.<LayoutHomeTitleInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_title_input_bd, null, false, component);
  }

  public static LayoutHomeTitleInputBdBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTitleInputBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_home_title_input_bd, because the
    // lookup is keyed by that id.
    return (LayoutHomeTitleInputBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_title_input_bd);
  }
}
