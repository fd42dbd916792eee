/*
 * Binds the views of the fragment_layout_vip_member layout and exposes them as typed final fields
 * for fragment code. It also holds a nested binding for the included purchasable-items tab and two
 * bindable variables, a UserVipViewModel and a RecyclerView.Adapter. The abstract setters for
 * those variables are implemented by FragmentLayoutVipMemberBindingImpl, which also passes every
 * view handle into the constructor. The inflate overloads create a fresh view tree from the
 * layout, and the bind overloads attach to a view tree that already exists; both return the same
 * binding type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel;

import com.welderex.policy.ui.AppMemberServicePolicyView;

public abstract class FragmentLayoutVipMemberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLimitTimePrompt;

  @NonNull
  public final AppMemberServicePolicyView contentMemberServicePolicy;

  /**
   * This is a nested binding for the included tab layout, not a view; its root view and child
   * views are reached through it.
   */
  @NonNull
  public final LayoutPurchasableItemsTabBinding includePurchaseableTab;

  @NonNull
  public final ImageView ivPayTypeArrow;

  @NonNull
  public final FrameLayout ivPurchasePromotionContainer;

  @NonNull
  public final ImageView ivSelectPayType;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final FrameLayout llMemberRight;

  @NonNull
  public final LinearLayout llPayContent;

  @NonNull
  public final LinearLayout llSelectPayType;

  @NonNull
  public final CardView llUserIcon;

  @NonNull
  public final RelativeLayout rlAccountInfo;

  @NonNull
  public final TextView tvBroadcast;

  @NonNull
  public final TextView tvCopyrightTitle;

  @NonNull
  public final TextView tvLimitTimePrompt;

  @NonNull
  public final TextView tvMemberServerPrivacy;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPurchaseCommit;

  @NonNull
  public final TextView tvSelectPayType;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserVipDeadline;

  @NonNull
  public final TextView tvUserVipInfo;

  /**
   * The subclass writes this field in setVm, and getVm reads it back; it stays null until a view
   * model is set.
   */
  @Bindable
  protected UserVipViewModel mVm;

  /**
   * The subclass writes this field in setAdapter; no code in this class reads it except
   * getAdapter.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The subclass passes one argument per field, in this order. _localFieldCount is the number of
   * observable slots the subclass tracks for change notifications.
   */
  public FragmentLayoutVipMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLimitTimePrompt,
      AppMemberServicePolicyView contentMemberServicePolicy,
      LayoutPurchasableItemsTabBinding includePurchaseableTab, ImageView ivPayTypeArrow,
      FrameLayout ivPurchasePromotionContainer, ImageView ivSelectPayType, ImageView ivUserIcon,
      ImageView ivVipLogo, FrameLayout llMemberRight, LinearLayout llPayContent,
      LinearLayout llSelectPayType, CardView llUserIcon, RelativeLayout rlAccountInfo,
      TextView tvBroadcast, TextView tvCopyrightTitle, TextView tvLimitTimePrompt,
      TextView tvMemberServerPrivacy, TextView tvMemberTitle, TextView tvPurchaseCommit,
      TextView tvSelectPayType, TextView tvUserInfo, TextView tvUserMobile,
      TextView tvUserVipDeadline, TextView tvUserVipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLimitTimePrompt = contentLimitTimePrompt;
    this.contentMemberServicePolicy = contentMemberServicePolicy;
    this.includePurchaseableTab = includePurchaseableTab;
    this.ivPayTypeArrow = ivPayTypeArrow;
    this.ivPurchasePromotionContainer = ivPurchasePromotionContainer;
    this.ivSelectPayType = ivSelectPayType;
    this.ivUserIcon = ivUserIcon;
    this.ivVipLogo = ivVipLogo;
    this.llMemberRight = llMemberRight;
    this.llPayContent = llPayContent;
    this.llSelectPayType = llSelectPayType;
    this.llUserIcon = llUserIcon;
    this.rlAccountInfo = rlAccountInfo;
    this.tvBroadcast = tvBroadcast;
    this.tvCopyrightTitle = tvCopyrightTitle;
    this.tvLimitTimePrompt = tvLimitTimePrompt;
    this.tvMemberServerPrivacy = tvMemberServerPrivacy;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPurchaseCommit = tvPurchaseCommit;
    this.tvSelectPayType = tvSelectPayType;
    this.tvUserInfo = tvUserInfo;
    this.tvUserMobile = tvUserMobile;
    this.tvUserVipDeadline = tvUserVipDeadline;
    this.tvUserVipInfo = tvUserVipInfo;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its values on the
   * next binding pass.
   */
  public abstract void setVm(@Nullable UserVipViewModel vm);

  @Nullable
  public UserVipViewModel getVm() {
    // This returns the last model given to setVm, or null if none has been set.
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is built from R.layout.fragment_layout_vip_member; if attachToRoot is true the
    // inflated tree is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is null and attachToRoot is false, the inflated tree has no parent, and the
    // root element's layout parameters from XML are not applied until a caller adds it to a
    // parent.
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, null, false, component);
  }

  public static FragmentLayoutVipMemberBinding bind(@NonNull View view) {
    // This binds an existing view tree using the default component and does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutVipMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding machinery builds the binding class for this layout;
    // the cast narrows the generic result.
    return (FragmentLayoutVipMemberBinding)bind(component, view, R.layout.fragment_layout_vip_member);
  }
}
