/*
 * Turns a held Bitmap into JPEG bytes at quality 100 and ignores the options argument, then
 * recycles the source holder.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public final class BitmapJpegEncoder implements ResourceConverter<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override // welderex.hub.ResourceConverter
    @Nullable
    public final ResourceHolder<byte[]> convert(@NonNull ResourceHolder<Bitmap> resource, @NonNull ConvertOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // The input holder is recycled once its bitmap is compressed, so callers must not use that
        // resource after convert returns.
        resource.recycle();
        return new ByteArrayHolder(byteArrayOutputStream.toByteArray());
    }
}
