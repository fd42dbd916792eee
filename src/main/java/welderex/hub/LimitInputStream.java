/*
 * Wraps a SourceInputStream so that after mark(n), at most n further bytes can be read, skipped or
 * reported available, until reset. limit holds the bytes left in that window, and
 * Integer.MIN_VALUE means no mark is active. clampToLimit shrinks each request to the window, and
 * consumeLimit charges what was actually taken.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitInputStream extends FilterInputStream {
    public int limit = Integer.MIN_VALUE;

    public LimitInputStream(@NonNull SourceInputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(limit, super.available());
        }
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int val = super.read();
        consumeLimit(1);
        return val;
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
        byteCount = (int) clampToLimit(byteCount);
        // Here -1 means the window is used up; with limit 5 and byteCount 8, the source is asked
        // for only 5 bytes.
        if (byteCount == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, byteCount);
        consumeLimit(read);
        return read;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            // An exhausted window skips nothing and reports 0 rather than -1.
            return 0;
        }
        long skipped = super.skip(byteCount);
        consumeLimit(skipped);
        return skipped;
    }

    public final long clampToLimit(long byteCount) {
        // A window of 0, for example after mark(0), makes every read return -1 and every skip
        // return 0 until reset.
        if (limit == 0) {
            return -1;
        } else {
            return limit == Integer.MIN_VALUE || byteCount <= limit ? byteCount : limit;
        }
    }

    public final void consumeLimit(long byteCount) {
        // -1 is read's end-of-stream result and is not charged against the window.
        if (limit != Integer.MIN_VALUE && byteCount != -1) {
            limit -= byteCount;
        }
    }
}
