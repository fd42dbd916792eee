/*
 * Wraps layout_update_password: a new password field, a confirmation field and a show icon for
 * each. inflate inflates detached, attaches only on request, then calls bind. bind requires the
 * four children in order and throws a NullPointerException naming the first one missing. The root
 * LinearLayout is stored as both rootView and updatePasswordRoot, so the two fields are always the
 * same object.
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

public final class LayoutUpdatePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputNewPwd;

  @NonNull
  public final EditText inputNewPwdConfirm;

  @NonNull
  public final ImageView ivShowNewPwd;

  @NonNull
  public final ImageView ivShowNewPwdConfirm;

  @NonNull
  public final LinearLayout updatePasswordRoot;

  /**
   * inputNewPwd and inputNewPwdConfirm share a type, as do the two ImageViews, so swapped
   * arguments would compile; bind passes them in field order.
   */
  public LayoutUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputNewPwd, @NonNull EditText inputNewPwdConfirm,
      @NonNull ImageView ivShowNewPwd, @NonNull ImageView ivShowNewPwdConfirm,
      @NonNull LinearLayout updatePasswordRoot) {
    this.rootView = rootView;
    this.inputNewPwd = inputNewPwd;
    this.inputNewPwdConfirm = inputNewPwdConfirm;
    this.ivShowNewPwd = ivShowNewPwd;
    this.ivShowNewPwdConfirm = ivShowNewPwdConfirm;
    this.updatePasswordRoot = updatePasswordRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_* attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.layout_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block; the return is reached only when
    // all four exist.
    missingId: {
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

      // The root cast happens after every lookup, so a missing child is reported before a wrong
      // root type.
      LinearLayout updatePasswordRoot = (LinearLayout) rootView;

      return new LayoutUpdatePasswordBinding((LinearLayout) rootView, inputNewPwd,
          inputNewPwdConfirm, ivShowNewPwd, ivShowNewPwdConfirm, updatePasswordRoot);
    }
    // getResourceName turns the failing ID into "package:type/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
