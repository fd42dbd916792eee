/*
 * Holds typed references for the activity_sign_on layout, which contains both an account login
 * sub-layout and a mobile login sub-layout, a login button, a third-party container, a toolbar and
 * two optional includes. inflate creates the tree and hands its root to bind. bind looks up every
 * child by id in declaration order and wraps included layouts in their own binding types. It
 * constructs the holder only if all five required children are found. The logo and privacy
 * includes are stored as null when absent, so the whole sign-on screen can still bind without
 * them.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * Typed view holder for activity_sign_on. includeLogo and llWelderexPrivacy are the only fields that
 * may be null, so callers must check them before use.
 */
public final class ActivitySignOnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutLoginByAccountBinding accountLoginView;

  @NonNull
  public final Button btnLogin;

  /**
   * Despite the NonNull annotation on the field, the constructor parameter is Nullable and bind
   * passes null here when include_logo_view is absent.
   */
  @NonNull
  public final LayoutAccountLogoBinding includeLogo;

  /**
   * Same as includeLogo: bind passes null here whenever ll_welderex_privacy is missing from the
   * tree.
   */
  @NonNull
  public final LayoutWelderexPrivacyBinding llWelderexPrivacy;

  @NonNull
  public final LinearLayout llThirdPartRoot;

  @NonNull
  public final LayoutLoginByMobileBinding mobileLoginView;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  public ActivitySignOnBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoginByAccountBinding accountLoginView, @NonNull Button btnLogin,
      @Nullable LayoutAccountLogoBinding includeLogo,
      @Nullable LayoutWelderexPrivacyBinding llWelderexPrivacy,
      @NonNull LinearLayout llThirdPartRoot, @NonNull LayoutLoginByMobileBinding mobileLoginView,
      @NonNull LayoutAccountToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.accountLoginView = accountLoginView;
    this.btnLogin = btnLogin;
    this.includeLogo = includeLogo;
    this.llWelderexPrivacy = llWelderexPrivacy;
    this.llThirdPartRoot = llThirdPartRoot;
    this.mobileLoginView = mobileLoginView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. The parent
    // only shapes layout params unless addView attaches it below.
    View root = inflater.inflate(R.layout.activity_sign_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOnBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the missing view. For example, if
      // account_login_view and btn_login resolve but ll_third_part_root does not, the exception
      // names ll_third_part_root.
      id = R.id.account_login_view;
      View accountLoginView = ViewBindings.findChildViewById(rootView, id);
      LayoutLoginByAccountBinding binding_accountLoginView;
      if (accountLoginView != null) {
        // The nested bind resolves the views inside the included account-login layout.
        binding_accountLoginView = LayoutLoginByAccountBinding.bind(accountLoginView);
      } else {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      // Optional: absence gives a null binding and binding carries on.
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding binding_includeLogo;
      if (includeLogo != null) {
        binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        binding_includeLogo = null;
      }

      id = R.id.ll_welderex_privacy;
      // Also optional, handled the same way as the logo include.
      View llWelderexPrivacy = ViewBindings.findChildViewById(rootView, id);
      LayoutWelderexPrivacyBinding binding_llWelderexPrivacy;
      if (llWelderexPrivacy != null) {
        binding_llWelderexPrivacy = LayoutWelderexPrivacyBinding.bind(llWelderexPrivacy);
      } else {
        binding_llWelderexPrivacy = null;
      }

      id = R.id.ll_third_part_root;
      LinearLayout llThirdPartRoot = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPartRoot == null) {
        break missingId;
      }

      id = R.id.mobile_login_view;
      View mobileLoginView = ViewBindings.findChildViewById(rootView, id);
      LayoutLoginByMobileBinding binding_mobileLoginView;
      if (mobileLoginView != null) {
        // Both login sub-layouts are required together; a layout that holds only one of them fails
        // to bind.
        binding_mobileLoginView = LayoutLoginByMobileBinding.bind(mobileLoginView);
      } else {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountToolbarBinding binding_toolbarInclude;
      if (toolbarInclude != null) {
        binding_toolbarInclude = LayoutAccountToolbarBinding.bind(toolbarInclude);
      } else {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySignOnBinding((LinearLayout) rootView, binding_accountLoginView, btnLogin,
          binding_includeLogo, binding_llWelderexPrivacy, llThirdPartRoot, binding_mobileLoginView,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
