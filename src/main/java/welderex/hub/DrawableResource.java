/*
 * Wraps a Drawable as a resource whose reported class is the drawable's runtime class and whose
 * size is estimated from its intrinsic bounds; recycle does nothing.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A resource wrapping an {@link Drawable}.
 */
public final class DrawableResource extends bw0<Drawable> {
    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<Drawable> a() {
        return (Class<Drawable>) a.getClass();
    }

    @Override
    public final int getSize() {
        Drawable drawable = a;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Counts 4 bytes per pixel, so 10x20 gives 800, while zero or negative products such as
        // 0x50 or -1x20 are raised to 1.
        return Math.max(1, intrinsicWidth * intrinsicHeight * 4);
    }
}
