/*
 * Resource decoder that accepts every source, because handles always returns true. decode casts
 * the source to Drawable and wraps it in a DrawableResource, ignoring width, height and options.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class DrawableResourceDecoder implements ResourceDecoder
{
    @Nullable
    @Override
    public final Resource decode(@NonNull final Object source, final int width, final int height, @NonNull final Options options) throws IOException {
        final Drawable drawable = (Drawable)source;
        // A null source yields null rather than a wrapped resource; a non-Drawable source throws
        // ClassCastException at the cast.
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(@NonNull final Object source, @NonNull final Options options) throws IOException {
        return true;
    }
}
