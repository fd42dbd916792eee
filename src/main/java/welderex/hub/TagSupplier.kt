/*
 * Returns DisplayConfig's simple class name; this is the lazy initializer behind
 * DisplayConfig.tagLazy.
 */
package welderex.hub

internal object TagSupplier : () -> String {

    override fun invoke(): String {
        return (DisplayConfig::class .java::getSimpleName)()
    }
}
