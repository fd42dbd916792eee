package welderex.hub

/**
 * The QQ open-platform app id, and the QQ id of the signed-in user once there is one; the QQ stat
 * reports in AppUtils2 are sent for them.
 */
open class ContextHolder(@JvmField val appId: String?) {
    @JvmField
    var qqId: String? = null
}
