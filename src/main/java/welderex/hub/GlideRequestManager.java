/*
 * Specializes a request manager so that each request builder it hands out is a GlideRequest. The
 * overridden factory methods call the superclass and cast the result, and i constructs a
 * GlideRequest directly. Options passed to s are wrapped into GlideRequestOptions when they are
 * not already of that type.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * Request manager whose request builders are {@link GlideRequest} instances.
 */
public final class GlideRequestManager extends ox2 {
    public GlideRequestManager(@NonNull com.bumptech.glide.a glide, @NonNull yy1 lifecycle, @NonNull Marker marker, @NonNull Context context) {
        super(glide, lifecycle, marker, context);
    }

    @Override
    @CheckResult
    @NonNull
    public final kx2 j() {
        return (GlideRequest) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public final kx2 k() {
        return (GlideRequest) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public final kx2 n(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.n(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public final kx2 o(@DrawableRes @Nullable @RawRes Integer num) {
        return (GlideRequest) super.o(num);
    }

    // Wraps plain options so the stored options are always GlideRequestOptions
    @Override
    public final void s(@NonNull sx2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.s(requestOptions);
        } else {
            // A plain options object is passed to a on a fresh GlideRequestOptions, so the
            // superclass always receives the subclass type.
            super.s(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<gd1> l() {
        return (GlideRequest) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<Drawable> p(@Nullable String str) {
        return (GlideRequest) super.p(str);
    }

    @Override
    @CheckResult
    @NonNull
    public final kx2 i(@NonNull Class cls) {
        // Builds the request from the inherited a and b fields, this manager and the requested
        // class, without calling the superclass.
        return new GlideRequest(this.a, this, cls, this.b);
    }
}
