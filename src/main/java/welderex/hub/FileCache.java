/*
 * Cache contract: store an ImageSource under a CacheKey, later fetch its File, possibly null.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.io.File;

public abstract interface FileCache
{
    void store( CacheKey key, ImageSource source );

    @Nullable
    File getFile( CacheKey key );

    public static abstract interface Callback
    {
    }
}
