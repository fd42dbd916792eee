package cn.telleto.android.digitize.pojo

/**
 * 服务维护信息: the maintenance window (start..end, seconds), its dialog texts and the advance
 * warning shown before it.
 */
class ServerMaintainInfo {
    var start: Long? = null
    var end: Long? = null
    var action: String? = null
    var title: String? = null
    var content: String? = null
    var button: String? = null
    var warningContent: String? = null
    var warningOneTime: Boolean? = null
}
