/*
 * Static helpers that move the position of a SeekableByteChannel or write to it, each passing the
 * channel's IOException on to the caller.
 */
package welderex.callback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

public abstract class ChannelUtils {

    public static void seekToDataOffset(SeekableByteChannel chan) throws IOException {
        // Jumps to the fixed byte offset 32, whereas rewind goes back to 0.
        chan.position(32);
    }

    public static void rewind(SeekableByteChannel chan) throws IOException {
        chan.position(0);
    }

    public static void seekTo(SeekableByteChannel chan, long pos) throws IOException {
        chan.position(pos);
    }

    public static void writeBuffer(SeekableByteChannel chan, ByteBuffer buf) throws IOException {
        chan.write(buf);
    }
}
