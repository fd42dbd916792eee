/*
 * Stateless provider used through the single INSTANCE. getFirst and getSecond return a new
 * RandomUtil and a new ChunkIndexSearcher on every call, and transcode hands back the given
 * resource unchanged, ignoring the options.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProcessorProvider implements ResourceTranscoder, ResultProvider {
    public static final ProcessorProvider INSTANCE;

    public ProcessorProvider() {
    }

    @Override
    public final Producer getFirst() {
        return new RandomUtil();
    }

    @Override
    public final Producer getSecond() {
        return new ChunkIndexSearcher();
    }

    @Override
    @Nullable
    public final Resource transcode(@NonNull Resource t, @NonNull Options options) {
        return t;
    }

    static {
        ProcessorProvider instance = new ProcessorProvider();
        INSTANCE = instance;
    }
}
