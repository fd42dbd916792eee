/*
 * Declares the binding type for the help titles list layout. It holds the layout's RecyclerView
 * and a bindable adapter, and its static inflate and bind methods create a binding for
 * R.layout.fragment_help_titles_list or attach one to an existing view.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHelpTitlesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Set only through the subclass's setAdapter; getAdapter returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Stores the RecyclerView mapped by the implementation; the int is the count of observed fields
   * that the implementation passes on.
   */
  public FragmentHelpTitlesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent's layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpTitlesListBinding>inflateInternal(inflater, R.layout.fragment_help_titles_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHelpTitlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpTitlesListBinding>inflateInternal(inflater, R.layout.fragment_help_titles_list, root, attachToRoot, component);
  }

  public static FragmentHelpTitlesListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast assumes the view comes from
    // fragment_help_titles_list.
    return (FragmentHelpTitlesListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_help_titles_list);
  }

  @Deprecated
  public static FragmentHelpTitlesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHelpTitlesListBinding)bind(component, view, R.layout.fragment_help_titles_list);
  }
}
