/*
 * Binds the account-login layout's views to typed fields, either by inflating the layout or by
 * checking an existing root. bind looks up each required child by id in order and throws
 * NullPointerException naming the first id not found, so a returned binding has every field set.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class LoginByAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the same view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText inputUserAccount;

  @NonNull
  public final EditText inputUserPwd;

  @NonNull
  public final ImageView ivAccountDel;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView textAccountLoginHint;

  @NonNull
  public final TextView tvForgetPwd;

  public LoginByAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText inputUserAccount,
      @NonNull EditText inputUserPwd, @NonNull ImageView ivAccountDel,
      @NonNull ImageView ivShowPwd, @NonNull TextView textAccountLoginHint,
      @NonNull TextView tvForgetPwd) {
    this.rootView = rootView;
    this.container = container;
    this.inputUserAccount = inputUserAccount;
    this.inputUserPwd = inputUserPwd;
    this.ivAccountDel = ivAccountDel;
    this.ivShowPwd = ivShowPwd;
    this.textAccountLoginHint = textAccountLoginHint;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, then adds the view
    // itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_by_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByAccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path below can name whichever view
    // was missing.
    int id;
    missingId: {
      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // The divider must exist, but it is not kept in the binding.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input_user_account;
      EditText inputUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputUserAccount == null) {
        break missingId;
      }

      id = R.id.input_user_pwd;
      EditText inputUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputUserPwd == null) {
        break missingId;
      }

      id = R.id.iv_account_del;
      ImageView ivAccountDel = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountDel == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.text_account_login_hint;
      TextView textAccountLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (textAccountLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // rootView is passed twice, as both the root and the container.
      return new LoginByAccountBinding((LinearLayout) rootView, container, inputUserAccount,
          inputUserPwd, ivAccountDel, ivShowPwd, textAccountLoginHint, tvForgetPwd);
    }
    // Resolves the id to its full resource name for the message, such as package:id/iv_show_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
