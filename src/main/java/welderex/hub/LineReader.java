/*
 * Reads newline-terminated lines from a byte stream through an 8192-byte buffer, decoding each in
 * the given charset and dropping a trailing carriage return. pos and end bound the unread window
 * of the buffer. readLine first looks for a newline inside that window; failing that, it
 * accumulates bytes in a growing stream across refills. Every buffer access holds the stream's
 * monitor, and close nulls the buffer, which readLine treats as the closed state.
 */
package welderex.hub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class LineReader implements Closeable {
    /**
     * One past the last valid byte in buffer; briefly -1 while a refill is in progress.
     */
    public int end;
    public byte[] buffer;
    public final Charset charset;
    public final InputStream input;
    /**
     * Index of the next unread byte; the window is empty when pos is at least end.
     */
    public int pos;

    @Override
    public final void close() throws IOException {
        // Locks the same monitor as readLine, so a close cannot interleave with a read; a second
        // close sees the null buffer and does nothing.
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public final String readLine() throws IOException {
        int read;
        synchronized (this.input) {
            byte[] bArr = this.buffer;
            if (bArr == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty window is refilled first; a read of -1 means end of stream and ends in
            // EOFException.
            if (this.pos >= this.end) {
                InputStream inputStream = this.input;
                int length = bArr.length;
                read = inputStream.read(bArr, 0, length);
                if (read != -1) {
                    this.pos = 0;
                    this.end = read;
                } else {
                    throw new EOFException();
                }
            }
            for (int i = this.pos; i != this.end; i++) {
                if (bArr[i] == (byte) 10) {
                    int i2 = this.pos;
                    // Strips a carriage return just before the newline. Example: "ab\r\n" at pos 0
                    // finds the newline at 3, sees the CR at 2 and decodes "ab". When the newline
                    // is the first byte (i == pos) there is no earlier byte to inspect.
                    int i3 = (i == i2 || bArr[i - 1] != (byte) 13) ? i : i - 1;
                    String str = new String(bArr, i2, i3 - i2, this.charset.name());
                    // Consumes the newline, so the next call starts right after it.
                    this.pos = i + 1;
                    return str;
                }
            }
            // Initial capacity is the leftover window plus 80 bytes of headroom for the rest of
            // the line.
            ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                // Drops a trailing carriage return before decoding
                @Override
                public final String toString() {
                    int count = this.count;
                    // The CR is handled again here because it may end one buffer fill while the
                    // newline starts the next, where the in-buffer check cannot see it.
                    int length = (count > 0 && this.buf[count - 1] == (byte) 13) ? count - 1 : count;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // Reached only if the charset's own name cannot decode, which a Charset
                        // instance is expected never to allow.
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                byte[] bArr2 = this.buffer;
                int i4 = this.pos;
                lineBuffer.write(bArr2, i4, this.end - i4);
                // Setting end to -1 first makes pos >= end true if the read throws, so the next
                // call refills rather than rereading bytes already copied.
                this.end = -1;
                InputStream inputStream2 = this.input;
                byte[] bArr3 = this.buffer;
                int length2 = bArr3.length;
                read = inputStream2.read(bArr3, 0, length2);
                if (read != -1) {
                    this.pos = 0;
                    this.end = read;
                    for (int i5 = 0; i5 != this.end; i5++) {
                        byte[] bArr4 = this.buffer;
                        if (bArr4[i5] == (byte) 10) {
                            int i6 = this.pos;
                            // Skips an empty write when the newline is the first byte of the fresh
                            // fill.
                            if (i5 != i6) {
                                lineBuffer.write(bArr4, i6, i5 - i6);
                            }
                            this.pos = i5 + 1;
                            return lineBuffer.toString();
                        }
                    }
                } else {
                    // Bytes gathered without a newline are dropped, so a last line lacking a
                    // terminating newline is never returned.
                    throw new EOFException();
                }
            }
        }
    }

    public LineReader(FileInputStream inputStream, Charset charset) {
        Objects.requireNonNull(charset);
        // Only SupportedCharsets.DEFAULT is accepted; any other charset throws
        // IllegalArgumentException, and a null one fails in requireNonNull.
        if (charset.equals(SupportedCharsets.DEFAULT)) {
            this.input = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
            return;
        }
        throw new IllegalArgumentException("Unsupported encoding");
    }
}
