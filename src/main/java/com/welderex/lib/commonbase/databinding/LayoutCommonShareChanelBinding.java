/*
 * Holds typed references to the root LinearLayout of the share-channel layout and its five
 * share-target LinearLayouts. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all five are found; otherwise
 * it throws, naming the first id it could not find. Callers read the public fields after inflate
 * or bind returns.
 */
package com.welderex.lib.commonbase.databinding;

// Stands in for the view-binding class the build generates from R.layout.layout_common_share_chanel.
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonShareChanelBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout shareByFriends;

  @NonNull
  public final android.widget.LinearLayout shareByQq;

  @NonNull
  public final android.widget.LinearLayout shareByQzone;

  @NonNull
  public final android.widget.LinearLayout shareBySina;

  @NonNull
  public final android.widget.LinearLayout shareByWeixin;

  private LayoutCommonShareChanelBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.LinearLayout shareByFriends, @NonNull android.widget.LinearLayout shareByQq,
      @NonNull android.widget.LinearLayout shareByQzone, @NonNull android.widget.LinearLayout shareBySina,
      @NonNull android.widget.LinearLayout shareByWeixin) {
    this.rootView = rootView;
    this.shareByFriends = shareByFriends;
    this.shareByQq = shareByQq;
    this.shareByQzone = shareByQzone;
    this.shareBySina = shareBySina;
    this.shareByWeixin = shareByWeixin;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonShareChanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the layout params of the XML root element
    // to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonShareChanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and the view is
    // added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.welderex.lib.commonbase.R.layout.layout_common_share_chanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonShareChanelBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = com.welderex.lib.commonbase.R.id.share_by_friends;
      android.widget.LinearLayout shareByFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareByFriends == null) {
        break missingId;
      }

      id = com.welderex.lib.commonbase.R.id.share_by_qq;
      android.widget.LinearLayout shareByQq = ViewBindings.findChildViewById(rootView, id);
      if (shareByQq == null) {
        break missingId;
      }

      id = com.welderex.lib.commonbase.R.id.share_by_qzone;
      android.widget.LinearLayout shareByQzone = ViewBindings.findChildViewById(rootView, id);
      if (shareByQzone == null) {
        break missingId;
      }

      id = com.welderex.lib.commonbase.R.id.share_by_sina;
      android.widget.LinearLayout shareBySina = ViewBindings.findChildViewById(rootView, id);
      if (shareBySina == null) {
        break missingId;
      }

      id = com.welderex.lib.commonbase.R.id.share_by_weixin;
      android.widget.LinearLayout shareByWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareByWeixin == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCommonShareChanelBinding((android.widget.LinearLayout) rootView, shareByFriends,
          shareByQq, shareByQzone, shareBySina, shareByWeixin);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/share_by_qq
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
