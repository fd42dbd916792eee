/*
 * Gives typed access to the fragment_suggest_viewpager layout, exposing its ViewPager2 as a final
 * field that a subclass constructor sets once. The static inflate methods build the view tree from
 * this layout's id, and bind wraps a root that is already inflated. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout id to ViewDataBinding.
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

public abstract class FragmentSuggestViewpagerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it refers to the same ViewPager2 for the
   * life of the binding.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpSuggestPager;

  protected FragmentSuggestViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 vpSuggestPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpSuggestPager = vpSuggestPager;
  }

  @NonNull
  public static FragmentSuggestViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuggestViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false lets a non-null root supply only layout
    // parameters.
    return ViewDataBinding.<FragmentSuggestViewpagerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_suggest_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuggestViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root and it has no container layout
    // parameters.
    return ViewDataBinding.<FragmentSuggestViewpagerBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_suggest_viewpager, null, false, component);
  }

  public static FragmentSuggestViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root of a fragment_suggest_viewpager layout works here, because the binding found for
    // the view is cast to this class.
    return (FragmentSuggestViewpagerBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_suggest_viewpager);
  }
}
