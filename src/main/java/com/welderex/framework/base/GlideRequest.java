package com.welderex.framework.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Every override below casts its parent's result to GlideRequest, so callers can keep the subclass
 * type while chaining. Each cast throws ClassCastException if the returned object is not a
 * GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  public GlideRequest(Glide glide,
      RequestManager requestManager,
      Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final BaseRequestOptions transform(Transformation transformation) {
    return (GlideRequest) transform(transformation, true);
  }

  @Override
  public final BaseRequestOptions E() {
    return (GlideRequest) super.E();
  }

  @Override
  public final RequestBuilder J(RequestListener listener) {
    return (GlideRequest) super.J(listener);
  }

  @Override
  public final RequestBuilder K_2(BaseRequestOptions requestOptions) {
    return (GlideRequest) super.K_2(requestOptions);
  }

  @Override
  public final RequestBuilder M_2() {
    return (GlideRequest) super.M_2();
  }

  @Override
  public final RequestBuilder load(Bitmap model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final RequestBuilder Q(StandardGifDecoder model) {
    return (GlideRequest) T(model);
  }

  @Override
  public final RequestBuilder load(Integer model) {
    return (GlideRequest) super.load(model);
  }

  @Override
  public final RequestBuilder load(String model) {
    return (GlideRequest) T(model);
  }

  @Override
  public final GlideRequest g(int value) {
    return (GlideRequest) super.g(value);
  }

  @Override
  public final GlideRequest i(int value) {
    return (GlideRequest) super.i(value);
  }

  public final void overrideSize(int width, int height) {
    GlideRequest request = (GlideRequest) super.override(width, height);
  }

  @Override
  public final GlideRequest r(int value) {
    return (GlideRequest) super.r(value);
  }

  @Override
  public final BaseRequestOptions a(BaseRequestOptions requestOptions) {
    return (GlideRequest) super.K_2(requestOptions);
  }

  @Override
  public final BaseRequestOptions c_3() {
    return (GlideRequest) super.M_2();
  }

  @Override
  public final Object clone() {
    return (GlideRequest) super.M_2();
  }

  @Override
  public final BaseRequestOptions decode(Class resourceClass) {
    return (GlideRequest) super.decode(resourceClass);
  }

  @Override
  public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest) super.diskCacheStrategy(strategy);
  }

  /**
   * Goes through the set override below, so the strategy is stored as an ordinary option under
   * DownsampleStrategy.OPTION. The result is cast in both methods.
   */
  @Override
  public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
  }

  @Override
  public final BaseRequestOptions j() {
    return (GlideRequest) super.j();
  }

  /**
   * Sets the lock flag directly and returns this same instance. No copy is made and no parent
   * method runs.
   */
  @Override
  public final BaseRequestOptions lock() {
    isLocked = true;
    return this;
  }

  @Override
  public final BaseRequestOptions m() {
    return (GlideRequest) super.m();
  }

  @Override
  public final BaseRequestOptions n() {
    return (GlideRequest) super.n();
  }

  @Override
  public final BaseRequestOptions o() {
    return (GlideRequest) super.o();
  }

  /**
   * The width and height are passed to the parent unchanged. No range check is made here.
   */
  @Override
  public final BaseRequestOptions override(int width, int height) {
    return (GlideRequest) super.override(width, height);
  }

  @Override
  public final BaseRequestOptions priority(Priority priority) {
    return (GlideRequest) super.priority(priority);
  }

  /**
   * The option and value are handed to the parent as given. The cast relies on the parent
   * returning a GlideRequest.
   */
  @Override
  public final BaseRequestOptions set(Option option, Object value) {
    return (GlideRequest) super.set(option, value);
  }

  /**
   * The key is passed straight to the parent. The cast relies on the parent returning a
   * GlideRequest.
   */
  @Override
  public final BaseRequestOptions signature(Key key) {
    return (GlideRequest) super.signature(key);
  }

  @Override
  public final BaseRequestOptions y() {
    return (GlideRequest) super.y();
  }

  @Override
  public final BaseRequestOptions theme(Resources.Theme theme) {
    return (GlideRequest) super.theme(theme);
  }
}
