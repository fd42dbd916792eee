/*
 * Finds a chunk for a position by binary search over the sorted chunkOffsets, and flags a chunk
 * range that starts past its chunk size and also ends past the total size.
 */
package welderex.hub

/**
 * Binary search for [pos] + 1 in [ChunkedBuffer.chunkOffsets]; when it is absent, returns its insertion point.
 */
fun ChunkedBuffer.chunkIndex(pos: Int): Int {
    val key = pos + 1
    val offsets = chunkOffsets
    var low = 0
    var high = chunks.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = offsets[mid]
        if (midValue < key) {
            low = mid + 1
        } else if (midValue > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // With offsets [4, 9, 15], pos 8 finds 9 at index 1, pos 10 misses and returns 2, and pos 20
    // returns 3.
    return low
}

class ChunkIndexSearcher : Watchable {
    override fun isOverflowing(lastMemoizedChunk: ChunkBounds): Boolean {
        val overflow = lastMemoizedChunk.offset > lastMemoizedChunk.chunkSize()
                && lastMemoizedChunk.offset + lastMemoizedChunk.length > lastMemoizedChunk.totalSize()
        return overflow
    }
}
