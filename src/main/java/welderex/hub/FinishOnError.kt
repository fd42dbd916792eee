/*
 * A throwable handler that does not use the cause and reloads the word cache.
 */
package welderex.hub

internal class FinishOnError(private val cont: WordCacheViewModel) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        cont.loadWordCache()
    }
}
