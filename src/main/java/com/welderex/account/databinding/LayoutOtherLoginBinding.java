/*
 * Holds the views of layout_other_login: a RecyclerView, four text views and an optional nested
 * privacy binding. inflate builds the tree and hands it to bind. bind first resolves the optional
 * include, which never fails when it is absent. It then requires the recycler and the four texts
 * in order, throwing a NullPointerException that names the first missing ID. The root LinearLayout
 * is reached through getRoot or rootView.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * Binding for layout_other_login. llWelderexPrivacy is the only field that may be null.
 */
public final class LayoutOtherLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set only when bind finds the include in the inflated tree, so every use of its views must be
   * guarded by a null check.
   */
  @Nullable
  public final LayoutWelderexPrivacyBinding llWelderexPrivacy;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLoginWithAccount;

  @NonNull
  public final TextView tvLoginWithMobile;

  @NonNull
  public final TextView tvLoginWithShanyan;

  @NonNull
  public final TextView tvOtherLoginTips;

  public LayoutOtherLoginBinding(@NonNull LinearLayout rootView,
      @Nullable LayoutWelderexPrivacyBinding llWelderexPrivacy, @NonNull RecyclerView recycleView,
      @NonNull TextView tvLoginWithAccount,
      @NonNull TextView tvLoginWithMobile, @NonNull TextView tvLoginWithShanyan,
      @NonNull TextView tvOtherLoginTips) {
    this.rootView = rootView;
    this.llWelderexPrivacy = llWelderexPrivacy;
    this.recycleView = recycleView;
    this.tvLoginWithAccount = tvLoginWithAccount;
    this.tvLoginWithMobile = tvLoginWithMobile;
    this.tvLoginWithShanyan = tvLoginWithShanyan;
    this.tvOtherLoginTips = tvOtherLoginTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes LayoutInflater drop the root element's layout_* attributes; use the
    // overload with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent is used only for layout params, and the view is added
    // manually below when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any required lookup that returns null breaks to the throw after this block, so the return
    // inside runs only when all required views exist.
    missingId: {
      // id is assigned for the optional view too, but nothing breaks on its absence and id is
      // overwritten before the next required lookup, so the error message never names this ID.
      id = R.id.ll_welderex_privacy;
      View llWelderexPrivacy = ViewBindings.findChildViewById(rootView, id);
      LayoutWelderexPrivacyBinding binding_llWelderexPrivacy;
      if (llWelderexPrivacy != null) {
        binding_llWelderexPrivacy = LayoutWelderexPrivacyBinding.bind(llWelderexPrivacy);
      } else {
        binding_llWelderexPrivacy = null;
      }

      // The cast runs before the required lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.recycle_view;
      // findChildViewById infers its type from the variable, so a view with this ID but another
      // class fails with ClassCastException at this assignment.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_login_with_account;
      TextView tvLoginWithAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_with_mobile;
      TextView tvLoginWithMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithMobile == null) {
        break missingId;
      }

      id = R.id.tv_login_with_shanyan;
      TextView tvLoginWithShanyan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithShanyan == null) {
        break missingId;
      }

      id = R.id.tv_other_login_tips;
      TextView tvOtherLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginTips == null) {
        break missingId;
      }

      return new LayoutOtherLoginBinding(root, binding_llWelderexPrivacy,
          recycleView, tvLoginWithAccount, tvLoginWithMobile, tvLoginWithShanyan,
          tvOtherLoginTips);
    }
    // getResourceName yields the "package:type/name" form of the ID that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
