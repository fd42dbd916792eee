/*
 * Binds the bind-email screen layout. It inflates the layout, then finds its commit button,
 * account input and clear icon by ID, along with the included privacy, toolbar and optional logo
 * layouts, each wrapped in its own binding. inflate always leads into bind, which returns a holder
 * of final view references or throws a NullPointerException naming the first required ID not
 * found.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button commitButton;

  @Nullable
  public final LayoutAccountLogoBinding logoBinding;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LayoutWelderexPrivacyBinding privacyBinding;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarBinding;

  public ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button commitButton,
      @Nullable LayoutAccountLogoBinding logoBinding, @NonNull EditText accountInput,
      @NonNull ImageView clearButton, @NonNull LayoutWelderexPrivacyBinding privacyBinding,
      @NonNull LayoutAccountToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.logoBinding = logoBinding;
    this.accountInput = accountInput;
    this.clearButton = clearButton;
    this.privacyBinding = privacyBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching; attaching is then done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing ID,
    // so the error below can name it.
    missingId: {
      id = R.id.btn_commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      View logo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding logoBinding;
      // include_logo_view is optional: when absent, logoBinding stays null instead of failing.
      if (logo != null) {
        logoBinding = LayoutAccountLogoBinding.bind(logo);
      } else {
        logoBinding = null;
      }

      id = R.id.input_user_account;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.iv_account_del;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.ll_welderex_privacy;
      View privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }
      // An included layout is bound by passing its found root to its own binding class.
      LayoutWelderexPrivacyBinding privacyBinding = LayoutWelderexPrivacyBinding.bind(privacy);

      id = R.id.toolbar_include;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAccountToolbarBinding toolbarBinding = LayoutAccountToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityBindEmailBinding((LinearLayout) rootView, commitButton, logoBinding,
          accountInput, clearButton, privacyBinding, toolbarBinding);
    }
    // Reached only through break; getResourceName turns the numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
