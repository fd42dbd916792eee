/*
 * Gives typed access to the lookup_history_fragment layout: its RecyclerView and the binding of an
 * included toolbar layout. The protected constructor only stores both, after a subclass has read
 * them from the view tree. The static inflate and bind methods create an instance or recover an
 * existing one, and the overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LookupHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentRv;

  /**
   * This is a nested binding rather than a view, so the toolbar's own views and its root are
   * reached through it.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  protected LookupHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView contentRv,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static LookupHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LookupHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the layout, including its toolbar include, and returns the binding for it;
    // attachToRoot decides whether the result is also added to root.
    return ViewDataBinding.<LookupHistoryFragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.lookup_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LookupHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LookupHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is unattached: with no parent, no layout params are applied to the root.
    return ViewDataBinding.<LookupHistoryFragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.lookup_history_fragment, null, false, component);
  }

  public static LookupHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LookupHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from lookup_history_fragment instead of
    // inflating a new one.
    return (LookupHistoryFragmentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.lookup_history_fragment);
  }
}
