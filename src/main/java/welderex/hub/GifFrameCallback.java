/*
 * Stores the two pools passed to it, the second of which may be null, and adds no methods of its
 * own.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GifFrameCallback implements GifDecoder.a {
    public final qw bitmapPool;
    public final @Nullable zo arrayPool;

    public GifFrameCallback(qw bitmapPool, @Nullable zo arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

}
