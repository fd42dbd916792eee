/*
 * Wraps layout_registered_by_email: an email field, a password field and a confirmation field, a
 * delete icon for the email and a show icon for each password field. inflate always inflates
 * detached, adds the view to the parent only on request, then calls bind. bind casts the root
 * before any child lookup, so a root that is not a LinearLayout fails with ClassCastException
 * first. It then requires six children in order and reports the first one missing.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutRegisteredByEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputUserEmail;

  @NonNull
  public final EditText inputUserPwd;

  @NonNull
  public final EditText inputUserPwdConfirm;

  @NonNull
  public final ImageView ivEmailDel;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwdConfirm;

  /**
   * All three EditTexts share a type, as do all three ImageViews, so swapping arguments compiles
   * silently; bind passes them in field order.
   */
  public LayoutRegisteredByEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputUserEmail, @NonNull EditText inputUserPwd,
      @NonNull EditText inputUserPwdConfirm, @NonNull ImageView ivEmailDel,
      @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowPwdConfirm) {
    this.rootView = rootView;
    this.inputUserEmail = inputUserEmail;
    this.inputUserPwd = inputUserPwd;
    this.inputUserPwdConfirm = inputUserPwdConfirm;
    this.ivEmailDel = ivEmailDel;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwdConfirm = ivShowPwdConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisteredByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes are discarded by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisteredByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachment happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_registered_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisteredByEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw; success leaves through the
    // return.
    missingId: {
      // Cast first: an unexpected root type surfaces as ClassCastException before any
      // missing-child error.
      LinearLayout root = (LinearLayout) rootView;

      // id tracks the current lookup so the message after the block can name it.
      id = R.id.input_user_email;
      EditText inputUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputUserEmail == null) {
        break missingId;
      }

      id = R.id.input_user_pwd;
      EditText inputUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputUserPwd == null) {
        break missingId;
      }

      id = R.id.input_user_pwd_confirm;
      EditText inputUserPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputUserPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_email_del;
      ImageView ivEmailDel = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailDel == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd_confirm;
      ImageView ivShowPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwdConfirm == null) {
        break missingId;
      }

      return new LayoutRegisteredByEmailBinding(root, inputUserEmail,
          inputUserPwd, inputUserPwdConfirm, ivEmailDel, ivShowPwd, ivShowPwdConfirm);
    }
    // getResourceName converts the failing ID into "package:type/name" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
