/*
 * Tries a non-empty list of DecodePath entries in order and returns the first non-null Resource.
 * Each path's LoadException goes into a list borrowed from the pool. When every path fails, those
 * exceptions are copied into the LoadException that is thrown. The borrowed list is handed back to
 * the pool whether load returns or throws. description names the data, resource and transcode
 * classes for that failure message.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> paths;
    public final String description;
    public final Pools.Pool<List<Throwable>> pool;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass,
             List decodePaths, FactoryPools.FactoryPool pool) {
        this.pool = pool;
        // An empty list is rejected here, so load always tries at least one path. The pool is
        // assigned before this check.
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.paths = decodePaths;
        description =
                "Failed LoadPath{"
                        + dataClass.getSimpleName()
                        + "->"
                        + resourceClass.getSimpleName()
                        + "->"
                        + transcodeClass.getSimpleName()
                        + "}";
    }

    public final Resource load(int width, int height,
                               @NonNull Options options, com.bumptech.glide.load.data.a rewinder, DecodeJob.DecodeCallback callback)
            throws LoadException {
        Object acquired = pool.acquire();
        Preconditions.checkNotNull(acquired);
        List<Throwable> exceptions = (List<Throwable>) acquired;
        try {
            Resource result = null;
            for (int i = 0, size = paths.size(); i < size; i++) {
                DecodePath<Data, ResourceType, Transcode> path = paths.get(i);
                try {
                    result = path.decode(width, height, options, rewinder, callback);
                } catch (LoadException e) {
                    exceptions.add(e);
                }

                if (result != null) {
                    break;
                }
            }

            if (result == null) {
                // The exceptions are copied because the pooled list is released in the finally
                // block and may be reused.
                throw new LoadException(description, new ArrayList<>(exceptions));
            }

            return result;
        } finally {
            pool.release(exceptions);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(paths.toArray()) + '}';
    }
}
