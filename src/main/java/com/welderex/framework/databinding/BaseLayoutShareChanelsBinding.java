/*
 * Connects the layout base_layout_share_chanels to Java code. inflate builds the tree and passes
 * it to bind. bind requires six LinearLayout children in a fixed order and returns a binding that
 * holds only the root ConstraintLayout. Any missing child makes bind throw NullPointerException
 * with that child's resource name.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseLayoutShareChanelsBinding implements ViewBinding {
  /**
   * This is the sole field and the value getRoot returns. The cast in bind requires the layout's
   * root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public BaseLayoutShareChanelsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutShareChanelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutShareChanelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. With attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.base_layout_share_chanels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutShareChanelsBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if ll_share exists but share_by_friends does
      // not, the exception names share_by_friends and the four ids after it are never searched.
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.share_by_friends;
      LinearLayout shareByFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareByFriends == null) {
        break missingId;
      }

      id = R.id.share_by_qq;
      LinearLayout shareByQq = ViewBindings.findChildViewById(rootView, id);
      if (shareByQq == null) {
        break missingId;
      }

      id = R.id.share_by_qzone;
      LinearLayout shareByQzone = ViewBindings.findChildViewById(rootView, id);
      if (shareByQzone == null) {
        break missingId;
      }

      id = R.id.share_by_sina;
      LinearLayout shareBySina = ViewBindings.findChildViewById(rootView, id);
      if (shareBySina == null) {
        break missingId;
      }

      id = R.id.share_by_weixin;
      LinearLayout shareByWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareByWeixin == null) {
        break missingId;
      }

      return new BaseLayoutShareChanelsBinding((ConstraintLayout) rootView);
    }
    // id always holds the id of the lookup that returned null, because this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
