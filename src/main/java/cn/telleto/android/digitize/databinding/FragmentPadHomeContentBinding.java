/*
 * Declares the typed views of the pad home screen layout, together with two bindable variables: a
 * click proxy and a view model. The views are a FrameLayout fragment container, notice and VIP
 * icons, five right-side icons, their LinearLayout containers, a RelativeLayout toolbar, a
 * SegmentTabLayout and two FrameLayout containers. Subclasses implement setClick and setVm, while
 * getClick and getVm read the protected fields directly. The inflate overloads and bind route to
 * R.layout.fragment_pad_home_content, and DataBindingUtil's default component is supplied when
 * none is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel;
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

public abstract class FragmentPadHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPadHomeFragment;

  @NonNull
  public final ImageView icHomeNotices;

  @NonNull
  public final FrameLayout ivGiftPromotionContainer;

  @NonNull
  public final FrameLayout ivHomeFloatContainer;

  @NonNull
  public final ImageView ivHomeVip;

  /**
   * The five right-side icons are separate fields, so code that treats them as a group must
   * collect them itself.
   */
  @NonNull
  public final ImageView ivRightIcon1;

  @NonNull
  public final ImageView ivRightIcon2;

  @NonNull
  public final ImageView ivRightIcon3;

  @NonNull
  public final ImageView ivRightIcon4;

  @NonNull
  public final ImageView ivRightIcon5;

  @NonNull
  public final LinearLayout llHomeRightRoot;

  @NonNull
  public final LinearLayout llRightIconContent;

  @NonNull
  public final LinearLayout llRightSettingContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SegmentTabLayout tabMainRight;

  @Bindable
  protected HomeMainPadFragment.ClickProxy mClick;

  /**
   * The same holds for vm: any expression reading it must cope with null until a value is
   * assigned.
   */
  @Bindable
  protected MainPadHomeViewModel mVm;

  /**
   * Parameters follow the field order; a subclass supplies the mapped views and the number of
   * observable fields it tracks.
   */
  public FragmentPadHomeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPadHomeFragment, ImageView icHomeNotices,
      FrameLayout ivGiftPromotionContainer, FrameLayout ivHomeFloatContainer, ImageView ivHomeVip,
      ImageView ivRightIcon1, ImageView ivRightIcon2, ImageView ivRightIcon3,
      ImageView ivRightIcon4, ImageView ivRightIcon5, LinearLayout llHomeRightRoot,
      LinearLayout llRightIconContent, LinearLayout llRightSettingContent, RelativeLayout rlToolbar,
      SegmentTabLayout tabMainRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPadHomeFragment = flPadHomeFragment;
    this.icHomeNotices = icHomeNotices;
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.ivHomeVip = ivHomeVip;
    this.ivRightIcon1 = ivRightIcon1;
    this.ivRightIcon2 = ivRightIcon2;
    this.ivRightIcon3 = ivRightIcon3;
    this.ivRightIcon4 = ivRightIcon4;
    this.ivRightIcon5 = ivRightIcon5;
    this.llHomeRightRoot = llHomeRightRoot;
    this.llRightIconContent = llRightIconContent;
    this.llRightSettingContent = llRightSettingContent;
    this.rlToolbar = rlToolbar;
    this.tabMainRight = tabMainRight;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and applied to the views; getClick
   * only reads mClick.
   */
  public abstract void setClick(@Nullable HomeMainPadFragment.ClickProxy click);

  @Nullable
  public HomeMainPadFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Also abstract; getVm reads mVm, so it returns only what the subclass's setter left in that
   * field.
   */
  public abstract void setVm(@Nullable MainPadHomeViewModel vm);

  @Nullable
  public MainPadHomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout, using the default component, and casts the result
   * to this type.
   */
  public static FragmentPadHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPadHomeContentBinding)bind(component, view, R.layout.fragment_pad_home_content);
  }
}
