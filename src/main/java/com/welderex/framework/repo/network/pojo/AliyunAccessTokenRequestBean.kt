/*
 * Server reply that adds to the base state and message fields a token object holding an id and an
 * expireTime.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AliyunAccessTokenRequestBean : AppBaseRequestBean() {
    var token: AliyunAccessTokenInfo? = null

    class AliyunAccessTokenInfo {
        var id: String? = null
        var expireTime: Long = 0L
    }
}
