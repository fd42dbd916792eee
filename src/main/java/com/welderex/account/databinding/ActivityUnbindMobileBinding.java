/*
 * Holds typed references for the activity_unbind_mobile layout: a commit button, the mobile-login
 * sub-layout, a toolbar include and an optional logo include. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id in declaration order and wraps includes in
 * their nested binding types. It constructs the holder only if every required child exists,
 * leaving the logo binding null when its include is absent.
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

public final class ActivityUnbindMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @Nullable
  public final LayoutAccountLogoBinding includeLogo;

  /**
   * This screen uses the same LayoutLoginByMobileBinding type as the sign-on screen, so its inputs
   * are reached through the nested binding.
   */
  @NonNull
  public final LayoutLoginByMobileBinding mobileLoginView;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  public ActivityUnbindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @Nullable LayoutAccountLogoBinding includeLogo,
      @NonNull LayoutLoginByMobileBinding mobileLoginView,
      @NonNull LayoutAccountToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.includeLogo = includeLogo;
    this.mobileLoginView = mobileLoginView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not the parent. addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.activity_unbind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindMobileBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break reports the missing view. For example, if
      // btn_commit is found but mobile_login_view is not, the exception names mobile_login_view.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      // A missing logo is tolerated and gives a null binding; it is the only optional child here.
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding binding_includeLogo;
      if (includeLogo != null) {
        binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        binding_includeLogo = null;
      }

      id = R.id.mobile_login_view;
      View mobileLoginView = ViewBindings.findChildViewById(rootView, id);
      LayoutLoginByMobileBinding binding_mobileLoginView;
      if (mobileLoginView != null) {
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

      // The root must be a LinearLayout; every required binding is non-null here.
      return new ActivityUnbindMobileBinding((LinearLayout) rootView, btnCommit, binding_includeLogo,
          binding_mobileLoginView, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
