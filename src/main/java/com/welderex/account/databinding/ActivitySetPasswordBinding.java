/*
 * Holds typed references to the views of the activity_set_password layout: a password field, an
 * image view beside it, a commit button, a toolbar include and an optional logo include. inflate
 * builds the tree from the layout and passes its root to bind. bind finds each child by id in the
 * order the fields are declared, wraps includes in their nested binding types, and returns the
 * holder only when all required children exist.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * Left null by bind when the layout has no include_logo_view, so callers must check it before
   * touching the logo views.
   */
  @Nullable
  public final LayoutAccountLogoBinding includeLogo;

  @NonNull
  public final EditText inputPwd;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  public ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @Nullable LayoutAccountLogoBinding includeLogo, @NonNull EditText inputPwd,
      @NonNull ImageView ivShowPwd, @NonNull LayoutAccountToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.includeLogo = includeLogo;
    this.inputPwd = inputPwd;
    this.ivShowPwd = ivShowPwd;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs. The parent,
    // when given, contributes only layout params until the addView call below attaches it.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // Each id assignment comes before its lookup so that, on a break, the message names the
      // exact view that was missing. For example, when input_pwd is found but iv_show_pwd is not,
      // the exception reports iv_show_pwd.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      // Only this lookup tolerates absence; every other child below ends in a break when missing.
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding binding_includeLogo;
      if (includeLogo != null) {
        binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        binding_includeLogo = null;
      }

      id = R.id.input_pwd;
      EditText inputPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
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

      // Reached only after all four required lookups succeed. The root must be a LinearLayout or
      // the cast throws.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnCommit,
          binding_includeLogo, inputPwd, ivShowPwd, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
