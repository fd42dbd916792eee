/*
 * Holds typed references for the activity_set_user_info_web layout, which has a toolbar include
 * and a FrameLayout container. inflate builds the tree and hands its root to bind. bind resolves
 * both children by id and returns the holder only if both exist. There is no optional child, so
 * each field is non-null after a successful bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class ActivitySetUserInfoWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutAccountToolbarBinding toolbarInclude;

  @NonNull
  public final FrameLayout webviewContent;

  public ActivitySetUserInfoWebBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAccountToolbarBinding toolbarInclude,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserInfoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserInfoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_set_user_info_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserInfoWebBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // The id is recorded before each lookup so that the exception after the block names
      // whichever of the two views was absent.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountToolbarBinding binding_toolbarInclude;
      if (toolbarInclude != null) {
        binding_toolbarInclude = LayoutAccountToolbarBinding.bind(toolbarInclude);
      } else {
        break missingId;
      }

      id = R.id.webview_content;
      // The generic lookup infers FrameLayout from the assignment; a view with this id of another
      // type would fail the cast.
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySetUserInfoWebBinding((LinearLayout) rootView, binding_toolbarInclude,
          webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
