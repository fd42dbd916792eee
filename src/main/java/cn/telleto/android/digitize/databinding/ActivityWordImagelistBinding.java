/*
 * Declares the binding type for the activity_word_imagelist layout: a toolbar and a search bar
 * from included layouts, a tab strip in its container, and a ViewPager. Static inflate and bind
 * methods resolve the layout and hand the typed object back, using the default binding component
 * unless one is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout;

/**
 * Subclasses must supply the views to the constructor; the fields are final and never reassigned.
 */
public abstract class ActivityWordImagelistBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final LinearLayout llTabLayoutContent;

  @NonNull
  public final LayoutWordDiscriminationSearchBdBinding searchInputLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager vpImagelist;

  /**
   * The local field count goes to ViewDataBinding and sets how many observable slots a subclass
   * may register.
   */
  public ActivityWordImagelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbarLayout, LinearLayout llTabLayoutContent,
      LayoutWordDiscriminationSearchBdBinding searchInputLayout, SlidingTabLayout tabLayout,
      ViewPager vpImagelist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.llTabLayoutContent = llTabLayoutContent;
    this.searchInputLayout = searchInputLayout;
    this.tabLayout = tabLayout;
    this.vpImagelist = vpImagelist;
  }

  @NonNull
  public static ActivityWordImagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordImagelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordImagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id sent to inflateInternal decides which layout is inflated; a parent given with
    // attachToRoot false only supplies layout parameters.
    return ViewDataBinding.<ActivityWordImagelistBinding>inflateInternal(inflater, R.layout.activity_word_imagelist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWordImagelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordImagelistBinding>inflateInternal(inflater, R.layout.activity_word_imagelist, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityWordImagelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordImagelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only when the view's layout is activity_word_imagelist.
    return (ActivityWordImagelistBinding)bind(component, view, R.layout.activity_word_imagelist);
  }
}
