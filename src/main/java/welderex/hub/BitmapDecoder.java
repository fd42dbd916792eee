/*
 * Wraps a Bitmap that is already decoded, passed in as the source object, in a resource without
 * decoding anything. The handles method accepts every source, so the cast in decode is the only
 * type check on the input.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class BitmapDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(
            @NonNull final Object source, final int width, final int height, @NonNull final Options options) throws IOException {
        // Throws ClassCastException if the source is not a Bitmap; width, height and options are
        // ignored.
        final Bitmap bitmap = (Bitmap) source;
        return new BitmapResource(bitmap);
    }

    @Override
    public final boolean handles(@NonNull final Object source, @NonNull final Options options) throws IOException {
        // Returns true for any source and options, so this decoder never declines an input.
        return true;
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull final Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        @NonNull
        public final Object get() {
            return bitmap;
        }

        @Override
        public final int getSize() {
            // The size is computed from the wrapped bitmap by BitmapUtil, not stored.
            return BitmapUtil.getBitmapByteSize(bitmap);
        }

        @Override
        public final void recycle() {}
    }
}
