/*
 * Wraps a bitmap together with the pool it goes back to. obtain maps a null bitmap to null, while
 * the constructor throws for a null bitmap or pool. get and getResourceClass expose the bitmap,
 * getSize measures it through BitmapUtils, initialize calls prepareToDraw, and recycle hands the
 * bitmap back to the pool.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;


    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResource(bitmap, bitmapPool);
        }
    }

    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        } else {
            this.bitmap = bitmap;
            if (bitmapPool == null) {
                throw new NullPointerException("BitmapPool must not be null");
            } else {
                this.bitmapPool = bitmapPool;
            }
        }
    }

    @Override
    @NonNull
    public final Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.bitmap;
    }

    @Override
    public final int getSize() {
        return BitmapUtils.getBitmapSize(this.bitmap);
    }

    @Override
    public final void initialize() {
        this.bitmap.prepareToDraw();
    }

    @Override
    public final void recycle() {
        // The field still points at the bitmap afterwards, so this resource should not be used
        // once the pool owns the bitmap.
        this.bitmapPool.put(this.bitmap);
    }

}
