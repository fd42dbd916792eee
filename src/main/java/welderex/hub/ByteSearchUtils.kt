package welderex.hub

import java.io.EOFException

/**
 * Lowercase digits indexed by nibble value 0 to 15, so 0xA maps to 'a'.
 */
@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray()

/** Returns true if the bytes starting at `segmentPos` in `segment` are equal to `bytes[1..bytesLimit)`. */
fun rangeEquals(segment: i73, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.c
    var data = segment.a

    var i = 1
    while (i < bytesLimit) {
        // When this segment's range runs out, comparison continues in segment.f from its own start
        // and limit. If the chain ends before bytesLimit bytes are compared, the !! throws.
        if (segmentPos == segmentLimit) {
            segment = segment.f!!
            segmentPos = segment.b
            segmentLimit = segment.c
            data = segment.a
        }

        // Stops at the first differing byte without reading further.
        if (data[segmentPos] != bytes[i]) return false
        segmentPos++
        i++
    }

    return true
}

@Throws(EOFException::class)
fun wz.readUtf8Line(newline: Long): String {
    return when {
        // The newline > 0 check avoids looking at index -1 when '\n' is the first byte. Example:
        // for "ab\r\n", newline is 3, index 2 holds '\r', 2 bytes are returned and 2 skipped.
        newline > 0 && w(newline - 1) == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = H(newline - 1L)
            skip(2L)
            result
        }

        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = H(newline)
            skip(1L)
            result
        }
    }
}

/**
 * Returns the index of the value in `options` that is a prefix of this buffer, or -1 if no
 * value is a prefix of this buffer. No bytes are consumed.
 *
 * If `selectTruncated` is true and no option was selected after the buffer has been
 * exhausted, this returns -2. This can occur if one of the options is a prefix of another.
 */
fun wz.selectBytes(options: vi2, selectTruncated: Boolean): Int {
    // An empty buffer selects nothing: -2 when truncation is requested, else -1.
    val head = this.a ?: return if (selectTruncated) -2 else -1

    var segment: i73? = head
    var data = head.a
    var pos = head.b
    var limit = head.c

    var triePos = 0
    var result = -1

    outer@ while (true) {
        // Each trie node starts with a scan/select count and a prefix value. A negative count
        // means a scan of that many bytes, and a zero or positive count means a select among that
        // many choices.
        val scanOrSelect = options.b[triePos++]
        var possiblePrefix = options.b[triePos++]
        if (possiblePrefix != -1) {
            result = possiblePrefix
        }

        // The prefix for this node is recorded before the buffer-end check, so a prefix matched
        // exactly at the end still counts.
        if (segment == null) break

        if (scanOrSelect < 0) {
            // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val c = data[pos++].toInt() and 0xff
                if (c != options.b[triePos++]) return result // Fail 'cause we found a mismatch.
                val scanComplete = triePos == trieLimit

                // Advance to the next buffer segment if this one is exhausted.
                if (pos == limit) {
                    segment = segment!!.f
                    pos = segment!!.b
                    limit = segment.c
                    data = segment.a
                    if (segment === head) {
                        if (!scanComplete) break@outer // We were exhausted before the scan completed.
                        segment = null // We were exhausted at the end of the scan.
                    }
                }

                if (scanComplete) {
                    possiblePrefix = options.b[triePos]
                    break
                }
            }
        } else {
            // Select: take one byte from the buffer and find a match in the trie.
            val selectChoiceCount = scanOrSelect
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return result // Fail 'cause we found no match.

                if (b == options.b[triePos]) {
                    // The result sits selectChoiceCount entries after the matching byte, in the
                    // parallel results table.
                    possiblePrefix = options.b[triePos + selectChoiceCount]
                    break
                }

                triePos++
            }

            // Advance to the next buffer segment if this one is exhausted.
            if (pos == limit) {
                segment = segment!!.f
                pos = segment!!.b
                limit = segment.c
                data = segment.a
                if (segment === head) {
                    segment = null // No more segments! The next trie node will conclude.
                }
            }
        }

        // A value of zero or more is a final option index, and a negative value is the negated
        // trie position of the next node.
        if (possiblePrefix >= 0) {
            return possiblePrefix
        }
        triePos = -possiblePrefix // Skip the binary search trie nodes to the next scan or select.
    }

    // Once the buffer runs out, truncation mode returns -2 even if a shorter prefix matched.
    if (selectTruncated) {
        return -2
    } else {
        return result
    }
}
