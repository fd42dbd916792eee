/*
 * Wraps Glide's RequestBuilder so that each overridden option, load and listener call forwards to
 * the parent and casts the result back to GlideRequest. GlideRequests creates these builders
 * through its as method, and the casts rely on the parent returning an instance of this class,
 * either this builder or a copy of it. Options such as downsample are stored as plain options
 * through set, so the two must stay consistent.
 */
package com.welderex.framework.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is only handed to the parent, because the overrides use the raw GlideRequest type,
 * so chained calls lose the generic type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * transcodeClass is the resource type the request produces; for example,
   * GlideRequests.asDrawable passes Drawable.class here.
   */
  public GlideRequest(Glide glide,
      RequestManager requestManager,
      Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final GlideRequest transform(Transformation transformation) {
    return (GlideRequest) super.transform(transformation);
  }

  @Override
  public final GlideRequest useAnimationPool(boolean flag) {
    return (GlideRequest) super.useAnimationPool(flag);
  }

  @Override
  public final RequestBuilder addListener(RequestListener listener) {
    return (GlideRequest) super.addListener(listener);
  }

  @Override
  public final RequestBuilder apply(BaseRequestOptions requestOptions) {
    return (GlideRequest) super.apply(requestOptions);
  }

  @Override
  public final RequestBuilder load(Bitmap model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final RequestBuilder load(Object model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final RequestBuilder load(Integer model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final RequestBuilder load(String model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final GlideRequest error(int value) {
    return (GlideRequest) super.error(value);
  }

  @Override
  public final GlideRequest fallback(int value) {
    return (GlideRequest) super.fallback(value);
  }

  public final void overrideSize(int width, int height) {
    GlideRequest request = (GlideRequest) super.override(width, height);
  }

  @Override
  public final GlideRequest placeholder(int value) {
    return (GlideRequest) super.placeholder(value);
  }

  @Override
  public final GlideRequest clone() {
    return (GlideRequest) super.clone();
  }

  @Override
  public final GlideRequest decode(Class resourceClass) {
    return (GlideRequest) super.decode(resourceClass);
  }

  @Override
  public final GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest) super.diskCacheStrategy(strategy);
  }

  /**
   * Goes through the set override below, so the strategy is stored as an ordinary option under
   * DownsampleStrategy.OPTION.
   */
  @Override
  public final GlideRequest downsample(DownsampleStrategy strategy) {
    return set(DownsampleStrategy.OPTION, strategy);
  }

  @Override
  public final GlideRequest fitCenter() {
    return (GlideRequest) super.fitCenter();
  }

  /**
   * Sets the lock flag through the parent, which returns this same instance. No copy is made.
   */
  @Override
  public final GlideRequest lock() {
    return (GlideRequest) super.lock();
  }

  @Override
  public final GlideRequest optionalCenterCrop() {
    return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  public final GlideRequest optionalCenterInside() {
    return (GlideRequest) super.optionalCenterInside();
  }

  @Override
  public final GlideRequest optionalFitCenter() {
    return (GlideRequest) super.optionalFitCenter();
  }

  @Override
  public final GlideRequest override(int width, int height) {
    return (GlideRequest) super.override(width, height);
  }

  @Override
  public final GlideRequest priority(Priority priority) {
    return (GlideRequest) super.priority(priority);
  }

  @Override
  public final GlideRequest set(Option option, Object value) {
    return (GlideRequest) super.set(option, value);
  }

  @Override
  public final GlideRequest signature(Key key) {
    return (GlideRequest) super.signature(key);
  }

  @Override
  public final GlideRequest skipMemoryCache(boolean skip) {
    return (GlideRequest) super.skipMemoryCache(skip);
  }

  @Override
  public final GlideRequest theme(Resources.Theme theme) {
    return (GlideRequest) super.theme(theme);
  }
}
