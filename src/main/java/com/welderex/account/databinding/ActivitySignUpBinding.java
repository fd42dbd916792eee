/*
 * Holds typed references for the activity_sign_up layout: a register button, an email registration
 * sub-layout, a toolbar include, and optional logo and privacy includes. inflate creates the tree
 * and gives its root to bind. bind resolves children by id in declaration order, wraps each
 * include in its nested binding, and returns the holder only once every required view is found.
 * Missing optional includes are stored as null rather than causing an error.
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
 * Typed view holder for activity_sign_up. includeLogo and llWelderexPrivacy may be null; every other
 * field is non-null after bind.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRegistered;

  /**
   * Filled by the nested binding's own bind on the email_registered_view include, so the
   * registration inputs are reached through this object.
   */
  @NonNull
  public final LayoutRegisteredByEmailBinding emailRegisteredView;

  @Nullable
  public final LayoutAccountLogoBinding includeLogo;

  @Nullable
  public final LayoutWelderexPrivacyBinding llWelderexPrivacy;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  public ActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegistered,
      @NonNull LayoutRegisteredByEmailBinding emailRegisteredView,
      @Nullable LayoutAccountLogoBinding includeLogo,
      @Nullable LayoutWelderexPrivacyBinding llWelderexPrivacy,
      @NonNull LayoutAccountToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnRegistered = btnRegistered;
    this.emailRegisteredView = emailRegisteredView;
    this.includeLogo = includeLogo;
    this.llWelderexPrivacy = llWelderexPrivacy;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind requires.
    // Attaching, if requested, is done with addView below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so after a break the message names the view that
      // was missing. For example, with btn_registered present and email_registered_view absent,
      // the exception reports email_registered_view.
      id = R.id.btn_registered;
      Button btnRegistered = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistered == null) {
        break missingId;
      }

      id = R.id.email_registered_view;
      View emailRegisteredView = ViewBindings.findChildViewById(rootView, id);
      LayoutRegisteredByEmailBinding binding_emailRegisteredView;
      if (emailRegisteredView != null) {
        binding_emailRegisteredView = LayoutRegisteredByEmailBinding.bind(emailRegisteredView);
      } else {
        break missingId;
      }

      id = R.id.include_logo_view;
      // Logo and privacy lookups never break; each yields a null binding when its include is
      // absent, so both fields can be null at once.
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding binding_includeLogo;
      if (includeLogo != null) {
        binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        binding_includeLogo = null;
      }

      id = R.id.ll_welderex_privacy;
      View llWelderexPrivacy = ViewBindings.findChildViewById(rootView, id);
      LayoutWelderexPrivacyBinding binding_llWelderexPrivacy;
      if (llWelderexPrivacy != null) {
        binding_llWelderexPrivacy = LayoutWelderexPrivacyBinding.bind(llWelderexPrivacy);
      } else {
        binding_llWelderexPrivacy = null;
      }

      // This is the last required lookup; toolbar_include must exist or binding fails with its id.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountToolbarBinding binding_toolbarInclude;
      if (toolbarInclude != null) {
        binding_toolbarInclude = LayoutAccountToolbarBinding.bind(toolbarInclude);
      } else {
        break missingId;
      }

      // Root must be a LinearLayout for the cast; all three required bindings are non-null at this
      // point.
      return new ActivitySignUpBinding((LinearLayout) rootView, btnRegistered,
          binding_emailRegisteredView, binding_includeLogo, binding_llWelderexPrivacy,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
