/*
 * Reads a FileHandle sequentially from a start offset into a segmented Buffer, advancing its
 * position by each read; on close it releases its share of the handle and does the handle's final
 * close if the handle was already closed.
 */
package welderex.hub

import java.io.IOException

class FileHandleSource(
    val fileHandle: FileHandle, position: Long
) : Source {
    var position: Long = -1
    var closed = false

    init {
        this.position = position
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        val fileOffset = position
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        val fileOffsetEnd = fileOffset + byteCount
        var currentOffset = fileOffset
        var exhausted = false
        while (currentOffset < fileOffsetEnd) {
            // Each pass reads at most the tail segment's free room, with capacity taken as 8192,
            // e.g. a limit of 8000 allows 192 bytes.
            val tail = sink.writableSegment(1)
            val readByteCount = fileHandle.protectedRead(
                currentOffset,
                tail.data,
                tail.limit,
                minOf(fileOffsetEnd - currentOffset, (8192 - tail.limit).toLong()).toInt()
            )
            if (readByteCount == -1) {
                // At end of file, a tail that received no data is popped and recycled.
                if (tail.pos == tail.limit) {
                    // Release the segment that received no data
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                exhausted = true
                break
            }
            tail.limit += readByteCount
            currentOffset += readByteCount
            sink.size += readByteCount
        }

        // Returns -1 only if end of file came before any byte; asking for 100 bytes with 40 left
        // returns 40.
        val result = if (exhausted && fileOffset == currentOffset) -1L else currentOffset - fileOffset
        if (result != -1L) {
            position += result
        }
        return result
    }

    override fun timeout(): Timeout = Timeout.NONE

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        closed = true
        fileHandle.apply {
            synchronized(this) {
                --openStreamCount
                if (openStreamCount != 0 || !closed) return
            }
            protectedClose()
        }
    }
}
