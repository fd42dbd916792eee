package welderex.hub

import java.io.IOException

/**
 * Called for each extra-field entry. It reads the zip64 values for header fields set to
 * 0xffffffff.
 */
internal class Zip64ExtraReader(
    private val zip64Seen: tv2,
    private val minExtraLength: Long,
    private val uncompressedSize: wv2,
    private val source: lu2,
    private val compressedSize: wv2,
    private val localHeaderOffset: wv2
) : (Int, Long) -> Unit {

    override fun invoke(tag: Int, size: Long) {
        // Only the zip64 extended information field (tag 1) is handled.
        if (tag != 1) return
        // A second zip64 field is rejected.
        if (zip64Seen.a) throw IOException("bad zip: zip64 extra repeated")
        zip64Seen.a = true
        if (size < minExtraLength) throw IOException("bad zip: zip64 extra too short")
        // Values are read in the zip64 field order: uncompressed size, compressed size, then
        // header offset.
        if (uncompressedSize.a == 0xffffffffL) uncompressedSize.a = source.S()
        // The last two values are read only when they are marked as stored in the extra field.
        if (compressedSize.a == 0xffffffffL) compressedSize.a = source.S()
        if (localHeaderOffset.a == 0xffffffffL) localHeaderOffset.a = source.S()
    }
}
