package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ResourceTranscoder} that can transcode from {@link android.graphics.drawable.Drawable}
 * to a byte[] by delegating to an internal bitmap transcoder for {@link BitmapDrawable}s or to a
 * GIF transcoder for {@link GifDrawable}s.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull BitmapBytesTranscoder bitmapBytesTranscoder,
            @NonNull GifDrawableBytesTranscoder gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    /**
     * A BitmapDrawable's bitmap is rewrapped with the pool, so the bitmap transcoder gets a
     * Resource<Bitmap> instead of the Drawable resource. A GifDrawable resource is passed on as
     * is. Any other drawable yields null.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public final Resource<byte[]> transcode(
            @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(),
                    bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // This unchecked cast depends on the instanceof test above.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) toTranscode, options);
        } else {
            // Only bitmap and GIF drawables are handled.
            return null;
        }
    }
}
