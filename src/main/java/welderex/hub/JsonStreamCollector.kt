/*
 * Appends streamed chunks to the shared builder. On completion it removes code fences and the
 * first "json" line, then passes the text on.
 */
package welderex.hub

class JsonStreamCollector(
    private val builder: StringBuilder,
    private val callback: (Boolean, String) -> Unit
) : (Boolean, String?) -> Unit {

    override fun invoke(isComplete: Boolean, chunk: String?) {
        // An empty or null chunk is skipped, but its completion flag still fires the callback.
        if (!chunk.isNullOrEmpty()) {
            builder.append(chunk)
        }
        if (isComplete) {
            val cleanJson = builder.toString()
                .replace("```", "")
                .replaceFirst("json\n", "")
            callback(true, cleanJson)
        }
    }
}
