package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass

/**
 * An app the promotions point to, with its download state.
 */
@JsonClass(generateAdapter = true)
class AppSpreadingInfo {
    var apk_durl: String? = null
    var downloadProgress: Int = 0
    var icon: String? = null
    var markets: Map<String, String?>? = null
    var pkgname: String? = null
    var spread_type: Int = 0
    var summary: String? = null
    var tips_url: String? = null
    var title: String? = null
}
