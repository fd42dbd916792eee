/*
 * Wraps the main-activity layout, which keeps two frame containers, left and right, and the
 * guideline between them. inflate builds the tree and hands the root to bind. bind checks four
 * children by id but stores three of them, because tv_result is only required to exist. Any
 * missing child stops the build and raises an error naming that id.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseLayoutBaseMainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appLeftContainer;

  @NonNull
  public final Guideline appMainGuideline;

  @NonNull
  public final FrameLayout appRightContainer;

  public BaseLayoutBaseMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appLeftContainer, @NonNull Guideline appMainGuideline,
      @NonNull FrameLayout appRightContainer) {
    this.rootView = rootView;
    this.appLeftContainer = appLeftContainer;
    this.appMainGuideline = appMainGuideline;
    this.appRightContainer = appRightContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBaseMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBaseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment waits for the check below.
    View root = inflater.inflate(R.layout.base_layout_base_main_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBaseMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_left_container;
      FrameLayout appLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLeftContainer == null) {
        break missingId;
      }

      id = R.id.app_main_guideline;
      Guideline appMainGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appMainGuideline == null) {
        break missingId;
      }

      // The cast sits between lookups. If a non-ConstraintLayout root has both earlier children,
      // this throws ClassCastException before app_right_container or tv_result is checked. If
      // app_left_container is missing, the missing-id error comes first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.app_right_container;
      FrameLayout appRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (appRightContainer == null) {
        break missingId;
      }

      // tv_result must exist for bind to succeed, but the binding keeps no field for it.
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new BaseLayoutBaseMainActivityBinding(rootView2, appLeftContainer,
          appMainGuideline, appRightContainer);
    }
    // Reached only by a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
