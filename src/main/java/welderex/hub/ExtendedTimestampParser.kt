/*
 * Reads a ZIP extended timestamp extra field and stores each time it carries into its holder as
 * milliseconds. It is invoked once per extra field with the header id and data size, and any other
 * header id is ignored without reading. A flags byte says which of the modification, access and
 * creation times follow, each as a 4-byte little-endian seconds value in that order.
 */
package welderex.hub

import java.io.IOException
import okio.BufferedSource

internal class ExtendedTimestampParser(
    private val input: BufferedSource,
    private val modifiedTime: MutableHolder<Long?>,
    private val accessTime: MutableHolder<Long?>,
    private val createTime: MutableHolder<Long?>,
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 0x5455) {
            if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
            val flags = input.readByte().toInt().and(0xFF)
            // The count starts with the flags byte and adds 4 for each flagged time, so flags 0x05
            // need 1 + 4 + 4 = 9 bytes.
            var bytesRead: Long = 1
            val hasModificationTime = flags.and(0x01 shl 0) == 0x01 shl 0
            val hasAccessTime = flags.and(0x01 shl 1) == 0x01 shl 1
            val hasCreationTime = flags.and(0x01 shl 2) == 0x01 shl 2
            if (hasModificationTime) {
                bytesRead += 4
            }
            if (hasAccessTime) {
                bytesRead += 4
            }
            if (hasCreationTime) {
                bytesRead += 4
            }
            // The size is checked before any time is read, so a field that is too short fails
            // without consuming the time values.
            if (dataSize < bytesRead) throw java.io.IOException("bad zip: extended timestamp extra too short")
            // Seconds are widened to Long before being multiplied by 1000 into milliseconds, so
            // the product does not overflow Int.
            if (hasModificationTime) modifiedTime.value =
                this.input.readIntLe().toLong().times(1000)
            if (hasAccessTime) accessTime.value = this.input.readIntLe().toLong().times(1000)
            if (hasCreationTime) createTime.value = this.input.readIntLe().toLong().times(1000)
        }
    }
}
