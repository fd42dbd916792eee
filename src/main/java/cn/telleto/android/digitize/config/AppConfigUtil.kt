/*
 * Loads a native library once, when the object is first used. Each public getter then forwards to
 * a private external function of the matching lowercase name, which returns a string from that
 * library.
 */
package cn.telleto.android.digitize.config

import com.welderex.log.api.WelderexLogApi

object AppConfigUtil {

    private val TAG by lazy { javaClass.simpleName }

    init {
        // A load failure is logged and not rethrown. Later external calls then fail with
        // UnsatisfiedLinkError.
        kotlin.runCatching {
            WelderexLogApi.nLog("[$TAG][loadLibrary][hdapplib]")
            System.loadLibrary("hdapplib")
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }
    }

    fun getAudioKey1(): String {
        return getaudiokey1()
    }


    fun getAudioKey2(): String {
        return getaudiokey2()
    }


    fun getPictureKey1(): String {
        return getpicturekey1()
    }


    fun getPictureKey2(): String {
        return getpicturekey2()
    }


    /**
     * The native side must register or export these under this object's JNI names.
     */
    private external fun getaudiokey1(): String


    private external fun getaudiokey2(): String


    private external fun getpicturekey1(): String


    private external fun getpicturekey2(): String


}
