package welderex.hub;

/**
 * Where loaded data came from.
 */
public enum DataOrigin {
    /** A file or content on the device. */
    LOCAL,
    /** A server. */
    REMOTE,
    /** The disk cache of unmodified data. */
    DATA_DISK_CACHE,
    /** The disk cache of transformed data. */
    RESOURCE_DISK_CACHE,
    /** The memory cache. */
    MEMORY_CACHE
}
