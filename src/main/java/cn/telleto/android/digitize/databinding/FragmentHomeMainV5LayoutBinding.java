/*
 * Declares the typed handle to the views of the fragment_home_main_v5_layout layout. It holds a
 * set of final view references plus static factories that either inflate that layout or attach to
 * a root that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_home_main_v5_layout. The concrete subclass fills the
 * fields through the single constructor, so callers read views such as rvColumnContent, or the
 * nested llHomeTitleInput binding, straight from the fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeMainV5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icHomeMenu;

  @NonNull
  public final ImageView icV5HomeName;

  @NonNull
  public final TextView ivDetail;

  @NonNull
  public final FrameLayout ivGiftPromotionContainer;

  @NonNull
  public final FrameLayout ivHomeFloatContainer;

  @NonNull
  public final ImageView ivHomeMenuAlert;

  @NonNull
  public final ImageView ivLogoV5;

  /**
   * This is a nested binding for the included title-input layout, not a View, so reach its views
   * through that binding, for example with getRoot().
   */
  @NonNull
  public final LayoutHomeTitleInputV5BdBinding llHomeTitleInput;

  @NonNull
  public final RecyclerView rvColumnContent;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView upgradeHint;

  /**
   * _localFieldCount sets how many observed local-field slots the base class keeps. Each view
   * argument is stored once into its final field, so no field changes after construction.
   * Arguments are in alphabetical order of field name, not in view order.
   */
  public FragmentHomeMainV5LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icHomeMenu, ImageView icV5HomeName, TextView ivDetail,
      FrameLayout ivGiftPromotionContainer, FrameLayout ivHomeFloatContainer,
      ImageView ivHomeMenuAlert, ImageView ivLogoV5, LayoutHomeTitleInputV5BdBinding llHomeTitleInput,
      RecyclerView rvColumnContent, RelativeLayout toolBar, TextView upgradeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHomeMenu = icHomeMenu;
    this.icV5HomeName = icV5HomeName;
    this.ivDetail = ivDetail;
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.ivHomeMenuAlert = ivHomeMenuAlert;
    this.ivLogoV5 = ivLogoV5;
    this.llHomeTitleInput = llHomeTitleInput;
    this.rvColumnContent = rvColumnContent;
    this.toolBar = toolBar;
    this.upgradeHint = upgradeHint;
  }

  @NonNull
  public static FragmentHomeMainV5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
    // layout params and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMainV5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeMainV5LayoutBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one, so view must be the root inflated from
    // fragment_home_main_v5_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in inflateInternal with this layout id; this overload takes an
    // explicit component in place of the default.
    return ViewDataBinding.<FragmentHomeMainV5LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v5_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with parent null and attachToRoot false.
    return ViewDataBinding.<FragmentHomeMainV5LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v5_layout, null, false, component);
  }

  @Deprecated
  public static FragmentHomeMainV5LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout id.
    return (FragmentHomeMainV5LayoutBinding)bind(component, view, R.layout.fragment_home_main_v5_layout);
  }
}
