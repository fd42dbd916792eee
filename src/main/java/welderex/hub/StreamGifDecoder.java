/*
 * Glide resource decoder that turns an InputStream into a GIF drawable. handles sniffs the stream
 * header with the registered parsers and the shared array pool, accepting only GIF data and only
 * when animation is not disabled in the options. decode buffers the whole stream in memory and
 * hands a ByteBuffer to the wrapped ByteBuffer GIF decoder, passing width, height and options
 * straight through.
 */
package welderex.hub;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) source;

        // Reads in 16 KiB chunks into a growable buffer until read returns -1, so the whole GIF is
        // held in memory.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] bytes = null;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int r = inputStream.read(buffer);
                if (r == -1) {
                    break;
                } else {
                    byteArrayOutputStream.write(buffer, 0, r);
                }
            }
            byteArrayOutputStream.flush();

            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN; the read failure is swallowed here, leaving bytes null so
            // decode returns null instead of throwing.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        if (bytes != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            Resource<GifDrawable> ret = this.gifDecoder.decode(byteBuffer, width, height, options);
            return ret;
        } else {
            return null;
        }
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // When animation is disabled the stream is not parsed at all, so no header bytes are
        // consumed.
        Boolean disableAnimation = options.get(GifOptions.DISABLE_ANIMATION);
        if (!disableAnimation.booleanValue()) {
            ImageHeaderParser.ImageType imageType = com.bumptech.glide.load.a.b(this.arrayPool, inputStream, this.parsers);
            return imageType == ImageHeaderParser.ImageType.GIF;
        } else {
            return false;
        }
    }
}
