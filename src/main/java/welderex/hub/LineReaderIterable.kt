/*
 * Exposes a BufferedReader's lines as a lazy Sequence; every iterator reads from the same reader,
 * so each line is consumed only once.
 */
package welderex.hub

import java.io.BufferedReader

class LineReaderIterable(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {

            var nextLine: String? = null
            var done: Boolean = false

            override fun hasNext(): Boolean {
                // After the first null, done blocks further reads, and a buffered line survives
                // repeated hasNext calls until next clears it.
                if (nextLine == null && !done) {
                    nextLine = reader.readLine()
                    if (nextLine == null) done = true
                }
                return nextLine != null
            }

            override fun next(): String {
                if (!hasNext()) throw NoSuchElementException()
                val answer = nextLine
                nextLine = null
                return answer!!
            }
        }
    }
}
