/*
 * Narrows the return type of RequestOptions builder methods to GlideOptions, so a chain of calls
 * keeps this type. Every override forwards to the superclass and casts the result, except
 * downsample, which goes through set. The casts hold because the superclass builders return either
 * this instance or a clone of it, and a clone keeps its runtime class.
 */
package com.welderex.framework.base;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideOptions clone() {
        // Delegates to clone on the superclass, not to Object.clone, and relies on that result being
        // a GlideOptions.
        return (GlideOptions)super.clone();
    }

    /**
     * Takes a RequestOptions but forwards to the superclass apply, narrowing the result to
     * GlideOptions.
     */
    public final GlideOptions J(RequestOptions requestOptions) {
        return (GlideOptions)super.apply(requestOptions);
    }

    /**
     * Merges the options set on the argument into this instance; any option set on the argument
     * replaces the value already here.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions baseRequestOptions) {
        return (GlideOptions)super.apply(baseRequestOptions);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        // Does not call super.downsample. It routes through this class's own set override with
        // DownsampleStrategy.OPTION as the option.
        return set(DownsampleStrategy.OPTION, downsampleStrategy);
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    /**
     * Sets the resource class the request decodes to, for example a Bitmap class.
     */
    @Override
    public final GlideOptions decode(Class cls) {
        return (GlideOptions)super.decode(cls);
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions)super.theme(theme);
    }

    /**
     * After this call, each later superclass builder call works on a copy. Callers must therefore
     * keep the returned value rather than the receiver.
     */
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions)super.autoClone();
    }

    /**
     * The key becomes part of the cache key, so a different signature makes the request use a
     * different cache entry.
     */
    @Override
    public final GlideOptions signature(Key key) {
        return (GlideOptions)super.signature(key);
    }

    /**
     * Width and height are the target size in pixels.
     */
    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    /**
     * Takes a drawable resource id, as placeholder and fallback below also do; fallback is shown
     * when the model is null.
     */
    @Override
    public final GlideOptions error(int resourceId) {
        return (GlideOptions)super.error(resourceId);
    }

    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }

    @Override
    public final GlideOptions fallback(int resourceId) {
        return (GlideOptions)super.fallback(resourceId);
    }

    @Override
    public final GlideOptions transform(Transformation transformation) {
        // super.transform marks the transformation as required (isRequired true) for every caller.
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions)super.priority(priority);
    }

    @Override
    public final GlideOptions lock() {
        // super.lock sets the locked flag and returns this same instance.
        return (GlideOptions)super.lock();
    }

    /**
     * Passing true makes the request bypass the memory cache.
     */
    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions)super.skipMemoryCache(skip);
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions)super.useAnimationPool(flag);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideOptions set(Option option, Object value) {
        return (GlideOptions)super.set(option, value);
    }
}
