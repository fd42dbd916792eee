/*
 * A contract for a suspending fetch driven by FetchParams, plus a nested provider that returns an
 * IconSpec.
 */
package welderex.hub

interface DataSource {

    suspend fun fetch(input: FetchParams): Any?

    interface ResultProvider {

        fun provide(): IconSpec
    }
}
