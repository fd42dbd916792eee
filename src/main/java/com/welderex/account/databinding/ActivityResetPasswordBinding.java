/*
 * Keeps typed references to the views of the activity_reset_password layout, so an activity can
 * reach its commit button and included sub-layouts without looking them up again. Both inflate
 * overloads build the view tree and hand its root to bind. bind can also be called on a tree that
 * already exists. bind resolves each child by id in a fixed order and wraps each included layout
 * in its own binding type. It builds the holder only once every required view is found.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * bind stores null here when the inflated tree has no include_logo_view child, and binding still
   * succeeds, so check before use.
   */
  @Nullable
  public final LayoutAccountLogoBinding includeLogo;

  @NonNull
  public final LayoutResetPasswordBinding resetPwdView;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  public ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @Nullable LayoutAccountLogoBinding includeLogo,
      @NonNull LayoutResetPasswordBinding resetPwdView,
      @NonNull LayoutAccountToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.includeLogo = includeLogo;
    this.resetPwdView = resetPwdView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // separately below means bind gets the layout's own root, where inflating with true would have
    // returned the parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if btn_commit resolves but reset_pwd_view does not, the exception names
      // reset_pwd_view.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include_logo_view;
      // An absent logo include does not break out of the block; it just leaves the binding null.
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding binding_includeLogo;
      if (includeLogo != null) {
        binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        binding_includeLogo = null;
      }

      id = R.id.reset_pwd_view;
      View resetPwdView = ViewBindings.findChildViewById(rootView, id);
      LayoutResetPasswordBinding binding_resetPwdView;
      if (resetPwdView != null) {
        binding_resetPwdView = LayoutResetPasswordBinding.bind(resetPwdView);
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnCommit,
          binding_includeLogo, binding_resetPwdView, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
