/*
 * Exposes the views of the fragment_tab_mine layout as sixteen typed final fields, so callers
 * reach them without looking them up by id. The layout binds no variables, so the fields are the
 * whole public surface apart from the factory methods. The static inflate overloads build the tree
 * from that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a root
 * view inflated elsewhere. Each short overload forwards to its longer form with DataBindingUtil's
 * default component, and the concrete subclass supplies every view through the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentTabMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buyHintImage;

  /**
   * Typed as ConstraintLayout from androidx, so callers can treat it as a container with
   * constraint-based children.
   */
  @NonNull
  public final ConstraintLayout clUpgradeHint;

  @NonNull
  public final LinearLayout copyright;

  @NonNull
  public final ImageView icFeedbackAlert;

  @NonNull
  public final FrameLayout ivAppPromotionContainer;

  @NonNull
  public final FrameLayout ivBannerPromotionContainer;

  /**
   * A RelativeLayout container, not a TextView like the member-centre text fields below it.
   */
  @NonNull
  public final RelativeLayout memberCentreLl;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMemberCentre;

  @NonNull
  public final TextView tvMemberCentreHint;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShareToOther;

  @NonNull
  public final TextView tvUpgradeSix;

  @NonNull
  public final ImageView upgradeIcon;

  /**
   * Parameters follow the fields' alphabetical order; the subclass must pass each view in exactly
   * this position, since several share a type and a swap would still compile.
   */
  public FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buyHintImage, ConstraintLayout clUpgradeHint, LinearLayout copyright,
      ImageView icFeedbackAlert, FrameLayout ivAppPromotionContainer,
      FrameLayout ivBannerPromotionContainer, RelativeLayout memberCentreLl, TextView tvAbout,
      TextView tvFeedback, TextView tvGrade, TextView tvMemberCentre, TextView tvMemberCentreHint,
      TextView tvSetting, TextView tvShareToOther, TextView tvUpgradeSix, ImageView upgradeIcon) {
    // The parent is set up first; _localFieldCount sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyHintImage = buyHintImage;
    this.clUpgradeHint = clUpgradeHint;
    this.copyright = copyright;
    this.icFeedbackAlert = icFeedbackAlert;
    this.ivAppPromotionContainer = ivAppPromotionContainer;
    this.ivBannerPromotionContainer = ivBannerPromotionContainer;
    this.memberCentreLl = memberCentreLl;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvGrade = tvGrade;
    this.tvMemberCentre = tvMemberCentre;
    this.tvMemberCentreHint = tvMemberCentreHint;
    this.tvSetting = tvSetting;
    this.tvShareToOther = tvShareToOther;
    this.tvUpgradeSix = tvUpgradeSix;
    this.upgradeIcon = upgradeIcon;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned detached and without layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The untyped component is passed straight through to inflateInternal.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, null, false, component);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; root supplies layout params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
  }

  public static FragmentTabMineBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_tab_mine being the layout this binding type serves.
    return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
  }
}
