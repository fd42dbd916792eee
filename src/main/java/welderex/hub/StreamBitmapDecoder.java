/*
 * Decodes an image from an InputStream by feeding a buffered, pooled stream reader to the
 * downsampler. a() wraps the source in an ov2 buffer unless it already is one, and takes an m11
 * wrapper from a static shared pool or makes a new one. It then calls the downsampler with that
 * reader, the downsampler's own parsers and array pool, and a ParserCallback over both streams.
 * Afterward s() is called on the wrapper, and on the buffer only if this call created it.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Decodes images from an {@link InputStream}.
 */
public final class StreamBitmapDecoder implements fy2 {
    public final ev0 downsampler;
    public final zo byteArrayPool;

    public StreamBitmapDecoder(ev0 downsampler, zo byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * Accepts every stream; neither the data nor the options are inspected.
     */
    @Override
    public final boolean b(@NonNull Object o, @NonNull ui2 options)
            throws IOException {
        InputStream source = (InputStream) o;
        boolean isHandling;
        downsampler.getClass();
        isHandling = true;
        return isHandling;
    }

    @Override
    public final zx2 a(@NonNull Object o, int width, int height,
                       @NonNull ui2 options) throws IOException {
        InputStream source = (InputStream) o;
        final ov2 bufferedStream;
        // Set only when this call made the buffer, so a caller's own ov2 is never passed to s()
        // here.
        final boolean ownsBufferedStream;
        if (source instanceof ov2) {
            // Already buffered.
            bufferedStream = (ov2) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new ov2(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Reuse a pooled wrapper if one is available.
        ArrayDeque pool = m11.c;
        m11 bufferStream;
        // The pool is static and shared, so polling is done under its lock; an empty pool yields
        // null and a new m11 is made.
        synchronized (pool) {
            bufferStream = (m11) pool.poll();
        }
        if (bufferStream == null) {
            bufferStream = new m11();
        }
        // Overwrites whatever stream a pooled wrapper held from earlier use.
        bufferStream.a = bufferedStream;

        final i32 streamReader = new i32(bufferStream);

        final ParserCallback parserCallback = new ParserCallback(bufferedStream, bufferStream);
        try {
            ev0 downsampler = this.downsampler;
            List<ImageHeaderParser> parsers = downsampler.d;
            zo arrayPool = downsampler.c;
            return downsampler.a(new cq1.b(arrayPool, streamReader, parsers),
                    width,
                    height,
                    options,
                    parserCallback);
        } finally {
            // Runs on success and on exception alike.
            bufferStream.s();
            if (ownsBufferedStream) {
                bufferedStream.s();
            }
        }
    }

    /**
     * Downsampler hooks bound to one decode's buffer and wrapper.
     */
    public static final class ParserCallback implements ev0.b {
        public final ov2 stream;
        public final m11 recycler;

        public ParserCallback(ov2 stream, m11 recycler) {
            this.stream = stream;
            this.recycler = recycler;
        }

        @Override
        public final void a(Bitmap toReuse, qw pool) throws IOException {
            IOException e = recycler.b;
            if (e != null) {
                if (toReuse != null) {
                    pool.d(toReuse);
                }
                throw e;
            }
        }

        @Override
        public final void b() {
            ov2 stream = this.stream;
            // Synchronizing on the buffer keeps this update ordered with other code locking the
            // same object.
            synchronized (stream) {
                stream.c = stream.a.length;
            }
        }
    }
}
