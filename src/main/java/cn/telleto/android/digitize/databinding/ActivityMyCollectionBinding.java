/*
 * Declares the typed fields of the collection screen, an included toolbar binding, a sliding tab
 * strip and a ViewPager, plus static factories for the activity_my_collection layout. Factories
 * without a component argument pass DataBindingUtil's default component on to deprecated overloads
 * that do the inflating or binding. A concrete subclass supplies the views through the protected
 * constructor.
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

public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Parameters come in the order the subclass casts them from its bindings array: toolbar at slot
   * 1, tabs at 2, pager at 3.
   */
  protected ActivityMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the deprecated overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_my_collection and attaches the result to root only when attachToRoot is
    // true; component may be null.
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_my_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is not attached and takes no layout params from a
    // container.
    return ViewDataBinding.<ActivityMyCollectionBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_my_collection, null, false, component);
  }

  public static ActivityMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_my_collection.
    return (ActivityMyCollectionBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_my_collection);
  }
}
