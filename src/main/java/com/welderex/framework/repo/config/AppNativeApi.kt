/*
 * Exposes functions of the native library hdhublib through companion methods that forward to
 * private external functions on one shared AppNativeApi instance. The library is loaded in the
 * companion's init block when the class is first initialised. A load failure is only logged, and
 * calls to the external functions then throw UnsatisfiedLinkError. Integer results are turned into
 * Booleans, and Boolean flags are passed to native code as 1 or 0.
 */
package com.welderex.framework.repo.config

import com.welderex.log.api.WelderexLogApi

class AppNativeApi {

    private external fun issignaturevalid(token: String): Int

    private external fun isdebuggerattachedbyptrace(): Int

    private external fun getaliauthtoken(atypeId: Int): String

    private external fun getaliappkey(isShangdi: Int, lang: Int): String

    private external fun getxfyunappid(atypeId: Int): String

    private external fun getlogtoken(): String

    private external fun getsharetoken(): String

    private external fun getdatatoken(): String

    companion object {

        private val api = AppNativeApi()
        private val TAG by lazy { "AppNativeApi" }

        init {
            try {
                WelderexLogApi.nLog("[$TAG][loadLibrary][hdhublib]")
                // loadLibrary maps the name to the platform file, such as libhdhublib.so on
                // Android. Catching Throwable also covers UnsatisfiedLinkError, which is an Error.
                System.loadLibrary("hdhublib")
            } catch (e: Throwable) {
                WelderexLogApi.exception("", e)
            }
        }

        fun isSignatureValid(signature: String): Boolean {
            // Any positive native result means true, and zero or negative means false.
            // isDebuggerAttached uses the same rule.
            return api.issignaturevalid(signature) > 0
        }

        fun isDebuggerAttached(): Boolean {
            val status = api.isdebuggerattachedbyptrace()
            WelderexLogApi.nLog("[PD] isDebuggerAttachedByPtrace() status=$status")
            return status > 0
        }

        fun getDefaultAppKey(isShangdi: Boolean): String {
            // Passes 0 as the second argument, so the result matches getAppKey(0, isShangdi).
            return api.getaliappkey(if (isShangdi) 1 else 0, 0)
        }

        fun getAppKey(typeId: Int, isShangdi: Boolean): String {
            // typeId is passed as the second native parameter.
            return api.getaliappkey(if (isShangdi) 1 else 0, typeId)
        }

        fun getAuthToken(typeId: Int): String {
            return api.getaliauthtoken(typeId)
        }

        fun getXfyunAppId(typeId: Int): String {
            return api.getxfyunappid(typeId)
        }

        fun getLogToken(): String {
            return api.getlogtoken()
        }

        fun getShareToken(): String {
            return api.getsharetoken()
        }

        fun getDataToken(): String {
            return api.getdatatoken()
        }

    }

}
