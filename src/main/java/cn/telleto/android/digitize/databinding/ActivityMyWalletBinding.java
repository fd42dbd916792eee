/*
 * Declares the typed view handles and the two bindable variables of the my-wallet layout, plus
 * static factories that inflate or bind R.layout.activity_my_wallet through ViewDataBinding.
 * ActivityMyWalletBindingImpl fills in the abstract setters: it writes mClick and mVm and
 * schedules a rebind. The getters here only read those fields back. Every inflate and bind
 * overload ends in the same layout id, so the overloads differ only in parent, attachment and
 * binding component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity;
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView couponArrow;

  @NonNull
  public final ImageView ivMyCouponReadPoint;

  @NonNull
  public final ImageView ivMyHongbaoReadPoint;

  @NonNull
  public final ImageView pocketArrow;

  @NonNull
  public final RelativeLayout rlSettingUserCouponContent;

  @NonNull
  public final RelativeLayout rlSettingUserPocketContent;

  @NonNull
  public final TextView userCouponTv;

  @NonNull
  public final TextView userPocketTv;

  /**
   * Set by the subclass setClick. The click callbacks read it when a row is tapped, so it may stay
   * null until the activity supplies a proxy.
   */
  @Bindable
  protected MyWalletActivity.ClickProxy mClick;

  /**
   * Set by setVm and read at the start of each binding pass. With a null model, each pass binds
   * null LiveData values.
   */
  @Bindable
  protected UserVipViewModel mVm;

  /**
   * The view arguments arrive already cast from the mapped bindings array. _localFieldCount tells
   * ViewDataBinding how many observable slots to keep for LiveData registration.
   */
  public ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView couponArrow, ImageView ivMyCouponReadPoint, ImageView ivMyHongbaoReadPoint,
      ImageView pocketArrow, RelativeLayout rlSettingUserCouponContent,
      RelativeLayout rlSettingUserPocketContent, TextView userCouponTv, TextView userPocketTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponArrow = couponArrow;
    this.ivMyCouponReadPoint = ivMyCouponReadPoint;
    this.ivMyHongbaoReadPoint = ivMyHongbaoReadPoint;
    this.pocketArrow = pocketArrow;
    this.rlSettingUserCouponContent = rlSettingUserCouponContent;
    this.rlSettingUserPocketContent = rlSettingUserPocketContent;
    this.userCouponTv = userCouponTv;
    this.userPocketTv = userPocketTv;
  }

  public abstract void setClick(@Nullable MyWalletActivity.ClickProxy click);

  @Nullable
  public MyWalletActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable UserVipViewModel vm);

  @Nullable
  public UserVipViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself, for example through setContentView.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component. The cast in the
   * overload below expects that layout id.
   */
  public static ActivityMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
