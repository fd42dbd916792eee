/*
 * Binds the bind-mobile screen layout. It inflates the layout, then finds the commit button and
 * the included privacy, mobile-login, toolbar and optional logo layouts by ID, wrapping each
 * include in its own binding class. Both inflate overloads end in bind. bind returns a holder of
 * final references, or throws a NullPointerException naming the first required ID it could not
 * find.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button commitButton;

  @Nullable
  public final LayoutAccountLogoBinding logoBinding;

  @NonNull
  public final LayoutWelderexPrivacyBinding privacyBinding;

  @NonNull
  public final LayoutLoginByMobileBinding loginBinding;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarBinding;

  public ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button commitButton,
      @Nullable LayoutAccountLogoBinding logoBinding,
      @NonNull LayoutWelderexPrivacyBinding privacyBinding,
      @NonNull LayoutLoginByMobileBinding loginBinding,
      @NonNull LayoutAccountToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.logoBinding = logoBinding;
    this.privacyBinding = privacyBinding;
    this.loginBinding = loginBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    int id;
    // A failed required lookup breaks out with id still naming the view that was missing.
    missingId: {
      id = R.id.btn_commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      View logo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding logoBinding;
      // include_logo_view may be absent; logoBinding is then null and binding continues.
      if (logo != null) {
        logoBinding = LayoutAccountLogoBinding.bind(logo);
      } else {
        logoBinding = null;
      }

      id = R.id.ll_welderex_privacy;
      View privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }
      LayoutWelderexPrivacyBinding privacyBinding = LayoutWelderexPrivacyBinding.bind(privacy);

      id = R.id.mobile_login_view;
      View mobileLoginView = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginView == null) {
        break missingId;
      }
      // The mobile-login include is bound through its own binding class, which carries its inner
      // views.
      LayoutLoginByMobileBinding loginBinding = LayoutLoginByMobileBinding.bind(mobileLoginView);

      id = R.id.toolbar_include;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAccountToolbarBinding toolbarBinding = LayoutAccountToolbarBinding.bind(toolbar);

      // Optional view, its absence is not an error
      TextView codeSendFinishView = ViewBindings.findChildViewById(rootView, R.id.tv_code_send_finish);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, commitButton, logoBinding,
          privacyBinding, loginBinding, toolbarBinding);
    }
    // Reached only through break; the resource name of id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
