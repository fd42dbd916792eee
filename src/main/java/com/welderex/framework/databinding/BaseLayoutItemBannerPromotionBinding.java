/*
 * Binds a banner item layout made of a root LinearLayout, an image and a text view, and exposes
 * all three. inflate creates the tree and passes it to bind. bind looks up iv_promotion_banner,
 * then tv_promotion_time, and throws a NullPointerException naming whichever is absent first.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

/**
 * A view binding for the layout {@code R.layout.base_layout_item_banner_promotion}.
 */
public final class BaseLayoutItemBannerPromotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView promotionTime;

  public BaseLayoutItemBannerPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerImage, @NonNull TextView promotionTime) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.promotionTime = promotionTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutItemBannerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutItemBannerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. The addView below attaches the view and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_item_banner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutItemBannerPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_promotion_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.tv_promotion_time;
      TextView promotionTime = ViewBindings.findChildViewById(rootView, id);
      if (promotionTime == null) {
        break missingId;
      }

      // Both children were found at this point. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new BaseLayoutItemBannerPromotionBinding((LinearLayout) rootView, bannerImage,
          promotionTime);
    }
    // If the image is absent, the time view is never looked up and the message gives
    // iv_promotion_banner's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
