/*
 * Device authorization reply: auth, hdbkey, pubkey and uid strings, a status flag that defaults to
 * false and a time that defaults to 0.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceAuthRequestBean : AppBaseRequestBean() {
    var auth: String? = null
    var deviceAuthStatus: Boolean = false
    var deviceAuthTime: Long = 0L
    var hdbkey: String? = null
    var pubkey: String? = null
    var uid: String? = null
}
