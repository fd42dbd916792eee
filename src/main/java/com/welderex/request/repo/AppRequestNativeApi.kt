/*
 * Loads the native library hdapplib on first use and exposes two of its string functions as static
 * methods; a load failure is swallowed without logging.
 */
package com.welderex.request.repo

import kotlin.jvm.JvmStatic

internal object AppRequestNativeApi {

    init {
        try {
            System.loadLibrary("hdapplib")
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun getSoftId(): String {
        return getsoftid()
    }

    private external fun getsoftid(): String

    @JvmStatic
    fun getApkId(): String {
        return getapkid()
    }

    private external fun getapkid(): String
}
