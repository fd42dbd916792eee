/*
 * Supplies Glide request builders typed as GlideRequest: as constructs them directly, and
 * asBitmap, asGif and the load overloads go through the parent and cast its result. Options given
 * to setRequestOptions are stored unchanged when they are already GlideOptions and are otherwise
 * passed through GlideOptions first.
 */
package com.welderex.framework.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public final void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
      return;
    }
    super.setRequestOptions(new GlideOptions().J(requestOptions));
  }

  @Override
  public final RequestBuilder as(Class resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public final RequestBuilder asBitmap() {
    return (GlideRequest) super.asBitmap();
  }

  @Override
  public final RequestBuilder asDrawable() {
    return (GlideRequest) as(Drawable.class);
  }

  @Override
  public final RequestBuilder asGif() {
    return (GlideRequest) super.asGif();
  }

  public final void asFileRequest() {
    GlideRequest request = (GlideRequest) super.asGif();
  }

  @Override
  public final RequestBuilder load(Bitmap bitmap) {
    return (GlideRequest) super.load(bitmap);
  }

  @Override
  public final RequestBuilder load(Integer integer) {
    return (GlideRequest) super.load(integer);
  }

  @Override
  public final RequestBuilder load(String string) {
    return (GlideRequest) super.load(string);
  }

  /**
   * Does the same as load(String) but has GlideRequest as its declared type, so callers can chain
   * its members without casting.
   */
  public final GlideRequest loadString(String string) {
    return (GlideRequest) super.load(string);
  }
}
