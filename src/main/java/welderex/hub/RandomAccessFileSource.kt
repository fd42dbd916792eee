/*
 * Adapts a RandomAccessFile to c61. Every override is synchronized on the instance, so one
 * thread's seek and read are never interleaved with another thread's.
 */
package welderex.hub

import java.io.IOException
import java.io.RandomAccessFile

class RandomAccessFileSource(private val file: RandomAccessFile) : c61() {

    @Synchronized
    @Throws(IOException::class)
    override fun u(): Long = file.length()

    @Synchronized
    @Throws(IOException::class)
    override fun s() {
        file.close()
    }

    @Synchronized
    @Throws(IOException::class)
    override fun t(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int {
        file.seek(fileOffset)
        // Loops because a single read may return fewer bytes than asked. For example, length 10,
        // offset 8 and byteCount 5 gives 2, and -1 comes back only when no byte was read.
        var bytesRead = 0
        while (bytesRead < byteCount) {
            val result = file.read(array, arrayOffset + bytesRead, byteCount - bytesRead)
            if (result == -1) {
                if (bytesRead == 0) {
                    return -1
                }
                break
            }
            bytesRead += result
        }
        return bytesRead
    }
}
