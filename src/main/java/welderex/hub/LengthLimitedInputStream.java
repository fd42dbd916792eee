/*
 * Every read path feeds countBytes, which adds successful byte counts and, at end of stream,
 * compares bytesRead with expectedLength.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an InputStream, counts the bytes read and fails if the stream ends
 * before expectedLength bytes were read.
 */
public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthLimitedInputStream(@NonNull InputStream inputStream, long length) {
        super(inputStream);
        expectedLength = length;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has; expected
        // 100, read 30 and wrapped 10 gives 70.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    public final void countBytes(int i) throws IOException {
        // A negative count means end of stream: it throws only while bytesRead is below
        // expectedLength, such as 60 of 100, and returns quietly once all expected bytes arrived.
        if (i >= 0) {
            bytesRead += i;
        } else {
            long bytesRemaining = expectedLength - bytesRead;
            if (bytesRemaining > 0) {
                throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
            }
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int b = super.read();
        // Turns the byte value into a count of one, or -1 at end of stream.
        countBytes(b >= 0 ? 1 : -1);
        return b;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final synchronized int read(byte[] b, int off, int len) throws IOException {
        int count = super.read(b, off, len);
        countBytes(count);
        return count;
    }

}
