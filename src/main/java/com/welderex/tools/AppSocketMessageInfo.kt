package com.welderex.tools

/**
 * A WebSocket message as the native codec gives it: the message id and the (encoded or decoded) data.
 */
class AppSocketMessageInfo {
    var msgId: String? = null
    var data: ByteArray? = null
    var cmdMsgList: List<String>? = null
    var nonCmdMsgHashMap: HashMap<String, ByteArray>? = null
}
