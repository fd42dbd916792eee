/*
 * Reads lines from the source through O, passing the remaining byteLimit and subtracting each
 * line's length, and adds them as name-value pairs to an ri1 builder until an empty line ends the
 * block.
 */
package welderex.hub

import java.io.IOException

class HeaderParser(
    private val source: zz
) {
    var byteLimit = 256 * 1024L

    // Reads header lines until an empty one; every line read counts against the byte limit
    @Throws(IOException::class)
    fun readHeaders(): ri1 {
        val builder = ri1.a()
        while (true) {
            val line = source.O(byteLimit).also {
                byteLimit -= it.length.toLong()
            }
            if (line.isEmpty()) {
                break
            }
            // The search starts at index 1: "Host: x" gives name "Host" and value " x", with the
            // space kept, while ":xy" gives name "" and value "xy".
            val indexOfFirst = line.indexOf(
                ':', 1
            )
            if (indexOfFirst != -1) {
                line.substring(0, indexOfFirst).also { builder.b(it, line.substring(indexOfFirst + 1)) }
            } else if (line[0] == ':') {
                line.substring(1).also { builder.b("", it) }
            } else {
                builder.b("", line)
            }
        }
        return builder.c()
    }

}
