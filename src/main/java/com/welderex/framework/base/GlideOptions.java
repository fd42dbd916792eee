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

/**
 * Each override casts the superclass result to GlideOptions. If the superclass ever returns
 * another type, the call throws ClassCastException instead of returning.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final Object clone() {
        // Delegates to c_3 on the superclass, not to Object.clone, and relies on that result being
        // a GlideOptions.
        return (GlideOptions)super.c_3();
    }

    /**
     * Takes a RequestOptions but forwards to the superclass a, narrowing the result to
     * GlideOptions.
     */
    public final GlideOptions J(RequestOptions requestOptions) {
        return (GlideOptions)super.a(requestOptions);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions baseRequestOptions) {
        return (GlideOptions)super.a(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        // Does not call super.f. It routes through this class's own w override with
        // DownsampleStrategy.f as the option, so the cast happens in w as well.
        return (GlideOptions)w(DownsampleStrategy.f, downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions c_3() {
        return (GlideOptions)super.c_3();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideOptions)super.o();
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (GlideOptions)super.d(cls);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideOptions)super.m();
    }

    @Override
    public final BaseRequestOptions z(Resources.Theme theme) {
        return (GlideOptions)super.z(theme);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions)super.b();
    }

    @Override
    public final BaseRequestOptions x(Key key) {
        return (GlideOptions)super.x(key);
    }

    @Override
    public final BaseRequestOptions q(int i, int i2) {
        return (GlideOptions)super.q(i, i2);
    }

    @Override
    public final BaseRequestOptions g(int i) {
        return (GlideOptions)super.g(i);
    }

    @Override
    public final BaseRequestOptions r(int i) {
        return (GlideOptions)super.r(i);
    }

    @Override
    public final BaseRequestOptions i(int i) {
        return (GlideOptions)super.i(i);
    }

    @Override
    public final BaseRequestOptions A(Transformation transformation) {
        // Calls super.B with true rather than super.A, so that flag is fixed for every caller of
        // A.
        return (GlideOptions)super.B(transformation, true);
    }

    @Override
    public final BaseRequestOptions s(Priority priority) {
        return (GlideOptions)super.s(priority);
    }

    @Override
    public final BaseRequestOptions l() {
        // Sets q and returns this directly, without delegating to super.l.
        q = true;
        return this;
    }

    @Override
    public final BaseRequestOptions y() {
        return (GlideOptions)super.y();
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideOptions)super.n();
    }

    @Override
    public final BaseRequestOptions E() {
        return (GlideOptions)super.E();
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions)super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions w(Option option, Object obj) {
        return (GlideOptions)super.w(option, obj);
    }
}
