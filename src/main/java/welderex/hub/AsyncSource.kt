/*
 * Declares a suspending image-load source and a factory whose create may return null.
 */
package welderex.hub

interface AsyncSource {
    suspend fun load(): ImageLoadResult
    interface Factory<T : Any> {
        fun create(t: T, cfg: ImageLoadConfig): AsyncSource?
    }
}
