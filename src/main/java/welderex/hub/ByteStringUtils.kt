/*
 * Byte helpers for range comparison, offset/count bounds checking and resolving a hash argument
 * that may hold the SEED sentinel.
 */
package welderex.hub


import okio.Buffer as Buffer2
import okio.ByteString
val DEFAULT_CURSOR = Buffer2.UnsafeCursor()

internal fun rangeEquals(
  segment: ByteArray,
  segmentPos: Int,
  bytes: ByteArray,
  bytesOffset: Int,
  bytesLimit: Int
): Boolean {
  for (i in 0 until bytesLimit) {
    if (segment[i + segmentPos] != bytes[i + bytesOffset]) {
      return false
    }
  }
  return true
}

internal fun checkOffsetAndCount(
  size: Long,
  offset: Long,
  byteCount: Long
) {
  // The bounds check cannot overflow. (offset or byteCount) is negative when either value is. For
  // example, size=10, offset=4, byteCount=7 throws because 10-4=6 < 7.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

// Sentinel value that resolveHash replaces with the ByteString's own value.
const val SEED = -1234567890

internal fun ByteString.resolveHash(value: Int): Int = if (value != SEED) value else size
