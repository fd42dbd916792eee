/*
 * Returns each line unchanged, for callers that expect a String transform.
 */
package welderex.hub

object LineIdentity: (String) -> String {
    override operator fun invoke(line: String): String {
        return line
    }
}
