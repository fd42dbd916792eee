/*
 * Serves media bytes out of an in-memory ByteBuffer. Each readAt call moves the buffer's position
 * and then copies from it, so reads share the buffer's position state.
 */
package welderex.hub;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // The reported size is the buffer's limit, not its capacity.
        return buffer.limit();
    }

    @Override
    public final int readAt(final long position, final byte[] buff, final int offset, final int size) {
        // Any position at or past the limit returns -1, meaning end of data.
        if (position >= buffer.limit()) {
            return -1;
        }
        ((Buffer) buffer).position((int)position);
        // With limit 100, position 90 and size 32, only 10 bytes remain, so 10 are copied and
        // returned.
        final int min = Math.min(size, buffer.remaining());
        buffer.get(buff, offset, min);
        return min;
    }

    public ByteBufferMediaDataSource(final ByteBuffer buffer) {
        super();
        this.buffer = buffer;
    }
}
