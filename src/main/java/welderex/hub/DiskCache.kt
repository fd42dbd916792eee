package welderex.hub

import android.os.StatFs

import coil.annotation.ExperimentalCoilApi

import java.io.Closeable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A file-based cache. */
interface DiskCache {

    val fileSystem: FileSystem

    /** Returns a snapshot of the entry named [key], or null if there is none. */
    @ExperimentalCoilApi
    fun get(key: String): RealDiskCache.Snapshot?

    /** Returns an editor for the entry named [key], or null if none can be opened. */
    @ExperimentalCoilApi
    fun edit(key: String): RealDiskCache.Editor?

    /** An entry that has been read. To edit the entry, call [edit]. */
    @ExperimentalCoilApi
    interface Snapshot : Closeable {
        val metadata: FileSystemPath
        val data: FileSystemPath
        fun edit(): RealDiskCache.Editor?
    }

    /**
     * Only directory can be set; the size bounds, file system and dispatcher are fixed.
     */
    class Builder {
        var directory: FileSystemPath? = null

        /**
         * The [FileSystem] that will be used by the disk cache.
         */
        val fileSystem: SystemFileSystem = FileSystem.SYSTEM

        /**
         * The share of the disk space under [directory] used as the cache size
         * when [build] is called.
         */
        val maxSizePercent = 0.02
        /**
         * At 2% of total space the bounds apply below 500MB and above 12.5GB. For example, 0.02 ×
         * 32GB ≈ 655MB is capped to 250MB.
         */
        val minimumMaxSizeBytes = 10L * 1024 * 1024 // 10MB
        val maximumMaxSizeBytes = 250L * 1024 * 1024 // 250MB

        /**
         * The [CoroutineDispatcher] used by the disk cache to run cache operations.
         */
        val dispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * Create a new [DiskCache] instance.
         *
         * @throws IllegalStateException If [directory] is null.
         */
        fun build(): RealDiskCache {
            // build() fails fast here, before any disk statistics are read.
            check(directory != null) { "directory == null" }

            val maxSize: Long = if (maxSizePercent > 0) {
                try {
                    val stats = StatFs(directory!!.toFile().absolutePath)
                    // blockCount times blockSize is the total size of the volume, not the free
                    // space.
                    val size = maxSizePercent * stats.blockCountLong * stats.blockSizeLong
                    size.toLong().coerceIn(minimumMaxSizeBytes, maximumMaxSizeBytes)
                } catch (_: Exception) {
                    // Any failure reading the volume, such as a missing directory, falls back to
                    // the 10MB minimum.
                    minimumMaxSizeBytes
                }
            } else {
                0L
            }

            return RealDiskCache(
                maxSize = maxSize,
                directory = directory!!,
                fileSystem = fileSystem,
                dispatcher = dispatcher
            )
        }
    }
}
