/*
 * Gives typed access to the activity_study_column_layout views: a SlidingTabExpandLayout, a
 * ViewPager, an ImageView named ivEdit and the binding of an included toolbar. The inflate
 * overloads create the layout, and bind wraps a view that already exists. Both hand the layout id
 * to the library, which builds the concrete subclass; that subclass resolves the four references
 * and passes them to the protected constructor.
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

public abstract class ActivityStudyColumnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The parameter order differs from the field order. It is tab layout, ViewPager, edit ImageView,
   * then toolbar binding, which matches the order in which the subclass passes bindings slots 1 to
   * 4. Reordering either side without the other breaks that call.
   */
  protected ActivityStudyColumnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager, android.widget.ImageView ivEdit, cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivEdit = ivEdit;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyColumnLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_study_column_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root stays detached, and its XML layout parameters are
    // not resolved against a container.
    return ViewDataBinding.<ActivityStudyColumnLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_study_column_layout, null, false, component);
  }

  public static ActivityStudyColumnLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_study_column_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyColumnLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (ActivityStudyColumnLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_study_column_layout);
  }
}
