/*
 * Applies a bitmap transformation to an animated GIF drawable. The drawable's first frame is
 * wrapped in a BitmapResource backed by the bitmap pool, run through the delegate, and the
 * delegate plus the transformed bitmap are handed to the frame loader's setFrameTransformation.
 * The GIF resource itself is returned unchanged. Cache key, equality and hash all come from the
 * delegate, so two wrappers around equal delegates compare equal.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class GifBitmapTransformation implements ImageTransformation<AnimatedGifDrawable> {
    public final ImageTransformation<Bitmap> delegate;

    public GifBitmapTransformation(ImageTransformation<Bitmap> transformation) {
        // The delegate is required; every other method calls through it.
        Preconditions.checkNotNull(transformation);
        this.delegate = transformation;
    }

    @Override
    @NonNull
    public final Resource transform(@NonNull com.bumptech.glide.c context, @NonNull Resource resource, int outWidth, int outHeight) {
        AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap firstFrame = gifDrawable.state.frameLoader.firstFrame;
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource transformed = this.delegate.transform(context, bitmapResource, outWidth, outHeight);
        // The delegate may return the same resource it was given; the temporary wrapper is
        // recycled only when a different resource came back, so a returned wrapper is never
        // recycled.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        gifDrawable.state.frameLoader.setFrameTransformation(this.delegate, bitmap);
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof GifBitmapTransformation) {
            return this.delegate.equals(((GifBitmapTransformation) obj).delegate);
        }
        return false;
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
