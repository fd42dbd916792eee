/*
 * Holds one locally stored resource: its type, its key and a hashed form of that key, plus
 * optional bytes and a hash supplied by the caller.
 */
package com.welderex.framework.repo.db.pojo

import com.welderex.framework.api.WelderexAppStringApi

/**
 * describe the resource that stored in local
 */
class AppResourceInfo() {
    /**
     *  the resource type
     */
    var dtype: String = ""
    /**
     * Filled only by the secondary constructor; assigning resKey later leaves this value
     * unchanged.
     */
    var resKeyMd5: String = ""
    var resKey: String = ""
    var resValue: ByteArray? = null
    var resValueMd5: String? = null

    constructor(dtype: String, key: String, valueMd5: String?, value: ByteArray?): this() {
        this.dtype = dtype
        this.resKey = key
        this.resKeyMd5 = WelderexAppStringApi.getMD5String(key) ?: ""
        this.resValue = value
        this.resValueMd5 = valueMd5
    }

    companion object {
        /**
         * Uses the same derivation as resKeyMd5, including the empty-string fallback, so a value
         * computed here matches a stored entry's key hash.
         */
        fun getMD5(key: String): String {
            return WelderexAppStringApi.getMD5String(key) ?: ""
        }
    }
}
