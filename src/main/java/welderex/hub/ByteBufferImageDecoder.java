/*
 * Decodes images held in a ByteBuffer on API 28 and later. The buffer is wrapped as an
 * ImageDecoder.Source, and the target size and options go to the SourceImageDecoder held in
 * decoder.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final SourceImageDecoder decoder = new SourceImageDecoder();

    @Override
    public final Resource decode(@NonNull Object obj, int i, int i2, @NonNull Options options) throws IOException {
        ImageDecoder.Source createSource;
        // handles accepts every input, so a non-ByteBuffer obj fails here with ClassCastException
        // rather than being skipped.
        createSource = ImageDecoder.createSource((ByteBuffer) obj);
        return this.decoder.decode(createSource, i, i2, options);
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        return true;
    }
}
