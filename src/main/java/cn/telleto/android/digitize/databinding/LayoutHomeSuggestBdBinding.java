/*
 * Typed handle on the home suggestion layout. It exposes the item container, its close icon and
 * the hint text as final fields, and offers static factories to inflate or bind the layout. The
 * subclass constructor fills the fields once from the views it located, so callers can use them as
 * soon as inflate or bind returns. The layout declares no variables, so there are no getters or
 * setters.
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

public abstract class LayoutHomeSuggestBdBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSuggestionItem;

  @NonNull
  public final android.widget.ImageView ivCloseSuggestionItem;

  @NonNull
  public final android.widget.TextView suggestHint;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The three views
   * arrive already cast, in the order they are declared.
   */
  protected LayoutHomeSuggestBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clSuggestionItem, android.widget.ImageView ivCloseSuggestionItem, android.widget.TextView suggestHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSuggestionItem = clSuggestionItem;
    this.ivCloseSuggestionItem = ivCloseSuggestionItem;
    this.suggestHint = suggestHint;
  }

  @NonNull
  public static LayoutHomeSuggestBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeSuggestBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component to the new binding. If attachToRoot is false, the caller still owns
    // adding the view to root.
    return ViewDataBinding.<LayoutHomeSuggestBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_suggest_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeSuggestBdBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeSuggestBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a container.
    return ViewDataBinding.<LayoutHomeSuggestBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_suggest_bd, null, false, component);
  }

  public static LayoutHomeSuggestBdBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeSuggestBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class by layout id. The view must be the root inflated from
    // layout_home_suggest_bd for the cast to hold.
    return (LayoutHomeSuggestBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_suggest_bd);
  }
}
