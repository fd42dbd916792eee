package com.welderex.plugin.honor.honorads

/**
 * Honor ads identifier (OAID). No Honor ads service runs here, so there is none.
 */
object HonorAdsRequestHelper {
    fun getIdentifier(): String? = null
}
