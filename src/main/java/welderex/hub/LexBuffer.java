/*
 * Serves characters one at a time from a Reader through a circular char buffer. The current token
 * lies between tokenStart and tokenEnd and may wrap past the array's end. readChar refills from
 * the reader, wrapping to the front or growing the array by 2048. pushBack rewinds tokenEnd so
 * that readChar replays buffered characters, and getText joins a wrapped token's two pieces.
 */
package welderex.hub;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class LexBuffer {
    /**
     * Index one past the last character read in; bufferLimit is where the next read must stop.
     */
    public int bufferFill;
    public int bufferLimit;
    public int bufferSize;
    public char[] buffer;
    public int pushbackCount;
    public Reader reader;
    public int tokenEnd;
    public int tokenStart;

    public LexBuffer(StringReader stringReader) {
        this.tokenEnd = -1;
        this.bufferFill = 0;
        this.pushbackCount = 0;
        this.reader = stringReader;
        this.bufferSize = 4096;
        this.bufferLimit = 4096;
        this.buffer = new char[4096];
    }

    public final void expandBuffer(boolean wrapAround) {
        int size = this.bufferSize;
        // Moves the token to index 0 of a larger array. With wrapAround, for example size 4096,
        // tokenStart 3000 and tokenEnd 500, tokenEnd becomes 1596.
        char[] newBuffer = new char[size + 2048];
        try {
            if (wrapAround) {
                char[] oldBuffer = this.buffer;
                int start = this.tokenStart;
                System.arraycopy(oldBuffer, start, newBuffer, 0, size - start);
                System.arraycopy(this.buffer, 0, newBuffer, this.bufferSize - this.tokenStart, this.tokenEnd);
                this.buffer = newBuffer;
                int end = this.tokenEnd;
                this.tokenEnd = (this.bufferSize - this.tokenStart) + end;
                this.bufferFill = this.tokenEnd;
            } else {
                char[] oldBuffer = this.buffer;
                int start = this.tokenStart;
                System.arraycopy(oldBuffer, start, newBuffer, 0, size - start);
                this.buffer = newBuffer;
                int end = this.tokenEnd - this.tokenStart;
                this.tokenEnd = end;
                this.bufferFill = end;
            }
            this.bufferSize += 2048;
            this.bufferLimit = this.bufferSize;
            this.tokenStart = 0;
        } catch (Throwable e) {
            // Any failure, including allocation, is rethrown as an Error carrying only the
            // message.
            throw new Error(e.getMessage());
        }
    }

    public final String getText() {
        int end = this.tokenEnd;
        int start = this.tokenStart;
        if (end >= start) {
            return new String(this.buffer, start, (end - start) + 1);
        }
        // Handles a wrapped token. For example, size 4096, start 4094 and end 1 joins indices
        // 4094..4095 with 0..1.
        return new String(this.buffer, start, this.bufferSize - start).concat(new String(this.buffer, 0, this.tokenEnd + 1));
    }

    public final void pushBack(int amount) {
        this.pushbackCount += amount;
        // Steps back with wraparound. For example, tokenEnd 1 minus 3 in a 4096 buffer gives 4094.
        int end = this.tokenEnd - amount;
        this.tokenEnd = end;
        if (end < 0) {
            this.tokenEnd = end + this.bufferSize;
        }
    }

    public final char readChar() throws IOException {
        int pending = this.pushbackCount;
        if (pending > 0) {
            this.pushbackCount = pending - 1;
            char[] chars = this.buffer;
            int end = this.tokenEnd;
            this.tokenEnd = end == this.bufferSize - 1 ? 0 : end + 1;
            // Replayed characters come from the buffer without touching the reader, and each is
            // masked to its low 8 bits.
            return (char) (chars[this.tokenEnd] & 255);
        }
        int next = this.tokenEnd + 1;
        this.tokenEnd = next;
        if (next >= this.bufferFill) {
            int limit = this.bufferLimit;
            if (this.bufferFill == limit) {
                if (limit == this.bufferSize) {
                    int start = this.tokenStart;
                    // At the array's end, reading wraps to the front when more than 2048 slots
                    // precede the token, capping reads at tokenStart; otherwise the buffer grows.
                    if (start > 2048) {
                        this.bufferFill = 0;
                        this.tokenEnd = 0;
                        this.bufferLimit = start;
                    } else if (start < 0) {
                        this.bufferFill = 0;
                        this.tokenEnd = 0;
                    } else {
                        expandBuffer(false);
                    }
                } else {
                    int start = this.tokenStart;
                    // After a wrap, the cap lifts to the array end once tokenStart lies below it.
                    // The buffer grows when the gap to tokenStart is under 2048; otherwise reads
                    // are capped at tokenStart.
                    if (limit > start) {
                        this.bufferLimit = this.bufferSize;
                    } else if (start - limit < 2048) {
                        expandBuffer(true);
                    } else {
                        this.bufferLimit = start;
                    }
                }
            }
            try {
                int read = this.reader.read(this.buffer, this.bufferFill, this.bufferLimit - this.bufferFill);
                // End of input closes the reader and is signalled as an IOException.
                if (read == -1) {
                    this.reader.close();
                    throw new IOException();
                }
                this.bufferFill += read;
            } catch (IOException e) {
                // Undoes the advance, wrapping -1 to the array end through pushBack(0), and
                // anchors tokenStart there if it was -1.
                this.tokenEnd--;
                pushBack(0);
                if (this.tokenStart == -1) {
                    this.tokenStart = this.tokenEnd;
                }
                throw e;
            }
        }
        return (char) (this.buffer[this.tokenEnd] & 255);
    }
}
