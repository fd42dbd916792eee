/*
 * Supplies SyncDataHolder's simple class name as its lazy tag initializer.
 */
package welderex.hub

internal object TagInitializer : () -> String {
    override fun invoke(): String = SyncDataHolder::class.java.simpleName
}
