/*
 * Base class for Glide bitmap transformations. transform checks the requested size, gets the
 * bitmap pool from Glide, calls the subclass's transformBitmap and wraps the result for the
 * caller.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** A glide {@link Transformation} for transforming {@link Bitmap Bitmaps}. */
public abstract class BitmapTransformation
        implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(
            @NonNull com.bumptech.glide.c context,
            @NonNull Resource<Bitmap> resource,
            int outWidth,
            int outHeight) {
        if (!BitmapUtils.isValidSize(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap toTransform = resource.get();
        int targetWidth = outWidth;
        if (outWidth == Integer.MIN_VALUE) {
            targetWidth = toTransform.getWidth();
        }
        int targetHeight = outHeight;
        if (outHeight == Integer.MIN_VALUE) {
            targetHeight = toTransform.getHeight();
        }
        Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, toTransform);
        final Resource<Bitmap> result;
        // When the subclass returns an equal bitmap, the incoming resource is handed back as is;
        // any other bitmap is wrapped in a new BitmapResource tied to the pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }
        return result;
    }

    /**
     * An implementation returns toTransform itself to signal no change, or a different bitmap,
     * which transform wraps as a new resource.
     */
    public abstract
    Bitmap transformBitmap(
            @NonNull Context context,
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform);
}
