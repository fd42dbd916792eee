package com.welderex.plugin.zhy.huaweiads

/**
 * Huawei ads identifier (OAID). No HMS ads service runs here, so there is none.
 */
object HuaweiAdsRequestHelper {
    fun getIdentifier(): String? = null
}
