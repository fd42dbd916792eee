package com.welderex.framework.constant

/**
 * Push platform a token belongs to; pipe is the name sent with the token.
 */
enum class AppPushChannel(val pipe: String) {
    HUAWEI("huawei"),
    HONOR("honor"),
    VIVO("vivo")
}
