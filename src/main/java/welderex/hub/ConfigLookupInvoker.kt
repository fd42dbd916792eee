/*
 * Looks up owner's key in ConfigRegistry anew on every call.
 */
package welderex.hub

class ConfigLookupInvoker(private val owner: ConfigHolder) : () -> Any? {
    override fun invoke(): Any? {
        return ConfigRegistry.lookup(owner.key)
    }
}
