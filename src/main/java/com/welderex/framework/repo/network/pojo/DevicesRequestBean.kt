/*
 * Reply listing devices; the list stays null when the reply has no devices key.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DevicesRequestBean : AppBaseRequestBean() {
    var devices: List<WelderexDeviceInfo>? = null

    /**
     * One device entry: cid, mod and visit_at, each kept as a nullable string.
     */
    @JsonClass(generateAdapter = true)
    class WelderexDeviceInfo {
        var cid: String? = null
        var mod: String? = null
        var visit_at: String? = null
    }
}
