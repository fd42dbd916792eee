/*
 * View binding for the email registration layout, holding the root LinearLayout, three text fields
 * and three icon views. inflate builds the layout and passes it to bind, which looks up each
 * required child by id and returns a binding only when all six are found. A missing child ends
 * with a NullPointerException naming the first id that could not be found.
 */
package welderex.hub;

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

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class RegisteredByEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView clearEmailButton;

  @NonNull
  public final ImageView showPasswordButton;

  @NonNull
  public final ImageView showConfirmPasswordButton;

  /**
   * rootView is the last parameter although it is the first field; bind passes its arguments in
   * this parameter order.
   */
  public RegisteredByEmailBinding(@NonNull EditText emailInput,
      @NonNull EditText passwordInput, @NonNull EditText confirmPasswordInput,
      @NonNull ImageView clearEmailButton, @NonNull ImageView showPasswordButton,
      @NonNull ImageView showConfirmPasswordButton, @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.clearEmailButton = clearEmailButton;
    this.showPasswordButton = showPasswordButton;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisteredByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisteredByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, it is added below,
    // and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_registered_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisteredByEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out of this labeled block leaves id
    // set to the child that was missing.
    missingId: {
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException before the lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.input_user_email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.input_user_pwd;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_user_pwd_confirm;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_email_del;
      ImageView clearEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (clearEmailButton == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd_confirm;
      ImageView showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      return new RegisteredByEmailBinding(emailInput, passwordInput, confirmPasswordInput,
          clearEmailButton, showPasswordButton, showConfirmPasswordButton, rootLayout);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
