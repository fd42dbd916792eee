/*
 * Lets Glide reread a ByteBuffer from the start: rewindAndGet resets the buffer's position to zero
 * and returns that same buffer, so each reader begins at the first byte. The nested Factory builds
 * one rewinder for each ByteBuffer it is handed, and cleanup has nothing to release.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public final void cleanup() {
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    @NonNull
    public final Object rewindAndGet() throws IOException {
        // Only the position is reset; the limit and the contents stay as they are.
        this.buffer.position(0);
        return this.buffer;
    }

    public static final class Factory implements DataRewinder.Factory {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }
    }
}
