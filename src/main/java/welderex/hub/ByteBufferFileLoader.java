/*
 * Loads a File model as a ByteBuffer for a resource-loading pipeline. The factory builds the
 * loader, and buildLoadData pairs an ObjectKey on the file with a fetcher. When loadData is
 * called, the fetcher reads the file through ByteBuffers.fromFile and reports the buffer or the
 * IOException to the callback.
 */
package welderex.hub;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileLoader implements ModelLoader {

    public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        /**
         * Runs on the calling thread with nothing held open afterwards, which is why cancel and
         * cleanup are empty.
         */
        @Override
        public void loadData(@NonNull RequestPriority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBuffers.fromFile(this.file));
            } catch (IOException e) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int i, int i2, @NonNull Options options) {
        File file = (File) obj;
        return new ModelLoader.LoadData(new ObjectKey(file), new ByteBufferFileFetcher(file));
    }

    @Override
    public final boolean handles(@NonNull Object obj) {
        File file = (File) obj;
        // Accepts every File; the width, height and options passed to buildLoadData play no part
        // in the result.
        return true;
    }

    public static final class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public final ModelLoader<File, ByteBuffer> build(@NonNull LoaderRegistry loaderRegistry) {
            return new ByteBufferFileLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}
