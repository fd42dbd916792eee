/*
 * Wraps layout_reset_password: old, new and new-confirmation password fields, each paired with a
 * show icon. inflate produces a detached tree, optionally adds it to the parent, and passes it to
 * bind. bind looks up the six children in a fixed order and throws a NullPointerException naming
 * the first missing one. It casts the root only after every lookup succeeds, so a missing child is
 * reported before a wrong root type would be.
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

public final class LayoutResetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputNewPwd;

  @NonNull
  public final EditText inputNewPwdConfirm;

  @NonNull
  public final EditText inputOldPwd;

  @NonNull
  public final ImageView ivShowNewPwd;

  @NonNull
  public final ImageView ivShowNewPwdConfirm;

  @NonNull
  public final ImageView ivShowOldPwd;

  /**
   * The three EditTexts share a type, so argument order is unchecked by the compiler; bind passes
   * new, new-confirm, then old, matching this signature.
   */
  public LayoutResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputNewPwd, @NonNull EditText inputNewPwdConfirm,
      @NonNull EditText inputOldPwd, @NonNull ImageView ivShowNewPwd,
      @NonNull ImageView ivShowNewPwdConfirm, @NonNull ImageView ivShowOldPwd) {
    this.rootView = rootView;
    this.inputNewPwd = inputNewPwd;
    this.inputNewPwdConfirm = inputNewPwdConfirm;
    this.inputOldPwd = inputOldPwd;
    this.ivShowNewPwd = ivShowNewPwd;
    this.ivShowNewPwdConfirm = ivShowNewPwdConfirm;
    this.ivShowOldPwd = ivShowOldPwd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes on the inflated root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose; the manual addView below handles attaching when requested.
    View root = inflater.inflate(R.layout.layout_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks all lead to the throw; the return inside is the only success
    // path.
    missingId: {
      // id always holds the ID being looked up, which the throw uses if this lookup fails.
      id = R.id.input_new_pwd;
      EditText inputNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPwd == null) {
        break missingId;
      }

      id = R.id.input_new_pwd_confirm;
      EditText inputNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.input_old_pwd;
      EditText inputOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_new_pwd;
      ImageView ivShowNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_new_pwd_confirm;
      ImageView ivShowNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_show_old_pwd;
      ImageView ivShowOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOldPwd == null) {
        break missingId;
      }

      // The cast comes after all lookups here, so a non-LinearLayout root throws
      // ClassCastException only once every child is found.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutResetPasswordBinding(root, inputNewPwd,
          inputNewPwdConfirm, inputOldPwd, ivShowNewPwd, ivShowNewPwdConfirm, ivShowOldPwd);
    }
    // getResourceName renders the failing ID as "package:type/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
