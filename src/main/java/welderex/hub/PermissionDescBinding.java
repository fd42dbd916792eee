/*
 * View binding for the permission description layout. The inflate methods inflate the layout
 * without attaching it, add it to the parent if asked, and then call bind. bind requires the
 * subtitle and title TextViews and stores both with the root FrameLayout. If either view is
 * absent, a NullPointerException naming its resource is thrown.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class PermissionDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public PermissionDescBinding(@NonNull FrameLayout root, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.root = root;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_permission_desc, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names the view that was absent. The
    // subtitle is checked before the title.
    int id;
    missingId: {
      id = R.id.tv_permission_desc_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException instead of
      // the missing-view error.
      return new PermissionDescBinding((FrameLayout) rootView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
