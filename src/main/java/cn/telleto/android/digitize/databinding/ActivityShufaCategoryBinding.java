/*
 * Gives typed access to the activity_shufa_category layout: the included toolbar's binding, a
 * loading ProgressBar, a RadioGroup named rgShufaTab, and two RecyclerViews, wordIndexList and
 * wordIntroList. The inflate overloads create the layout and the bind overloads wrap an existing
 * view. Either way the library maps the layout id to the concrete subclass, which resolves the
 * five references and passes them to the protected constructor in a fixed order.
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

public abstract class ActivityShufaCategoryBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  @NonNull
  public final android.widget.RadioGroup rgShufaTab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordIndexList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordIntroList;

  /**
   * The parameter order is the contract with the subclass: toolbar, progress bar, radio group,
   * index list, intro list. Swapping the two RecyclerView arguments would still compile but would
   * put each list in the other's field.
   */
  protected ActivityShufaCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.ProgressBar loadingProgressBar,
      android.widget.RadioGroup rgShufaTab,
      androidx.recyclerview.widget.RecyclerView wordIndexList,
      androidx.recyclerview.widget.RecyclerView wordIntroList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.rgShufaTab = rgShufaTab;
    this.wordIndexList = wordIndexList;
    this.wordIntroList = wordIntroList;
  }

  @NonNull
  public static ActivityShufaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShufaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShufaCategoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_shufa_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShufaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShufaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root stays detached, and its XML layout parameters are
    // not resolved against a container.
    return ViewDataBinding.<ActivityShufaCategoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_shufa_category, null, false, component);
  }

  public static ActivityShufaCategoryBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_shufa_category.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShufaCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (ActivityShufaCategoryBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_shufa_category);
  }
}
