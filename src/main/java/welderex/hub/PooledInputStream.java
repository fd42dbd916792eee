/*
 * Every InputStream method forwards to stream, so stream must be assigned before use. After
 * release it is null and any call throws NullPointerException. The read and skip overloads store a
 * thrown IOException in ioException and rethrow it, so the holder can check later whether the
 * wrapped stream failed. close only closes the wrapped stream; it does not release this object.
 */
package welderex.hub;

import androidx.annotation.GuardedBy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Wraps another {@link InputStream}, remembers the last {@link IOException} thrown while reading
 * or skipping, and returns itself to a shared pool when released.
 */
public final class PooledInputStream extends InputStream {

    public InputStream stream;

    public IOException ioException;

    @GuardedBy("POOL")
    public static final ArrayDeque POOL;

    static {
        char[] pool = BitmapUtils.CHAR_TABLE;
        POOL = new ArrayDeque<>(0);
    }

    @Override
    public final int available() throws IOException {
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // The error is recorded before rethrowing, so it stays visible even if a caller
            // swallows the exception.
            ioException = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        stream.reset();
    }

    public final void release() {
        // Both fields are cleared before pooling, so a reused instance keeps no stale stream or
        // error.
        ioException = null;
        stream = null;
        ArrayDeque arrayDeque = POOL;
        // POOL is shared, so offers happen under its lock, as its GuardedBy annotation requires.
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return stream.skip(n);
        } catch (IOException e) {
            ioException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        try {
            return stream.read(b);
        } catch (IOException e) {
            ioException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            return stream.read(b, off, len);
        } catch (IOException e) {
            ioException = e;
            throw e;
        }
    }
}
