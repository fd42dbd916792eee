/*
 * Holds the text-scan screen's state: a cached Tesseract engine for Simplified Chinese, a flash
 * status LiveData and fixed lookup maps, plus camera helpers in the companion. initTesseract must
 * run before tessApi is used. It creates the engine once and keeps it until onCleared ends it and
 * drops the reference. The companion helpers work on a camera passed in and keep no state of their
 * own apart from the lazily computed log tag.
 */
package welderex.hub

import android.hardware.Camera
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.log.api.WelderexLogApi

class TextScanViewModel : DictHubViewModel() {
    /**
     * bookIdMap and categoryMap share the key "10011#C"; categoryMap pairs an id with a display
     * name.
     */
    val bookIdMap: Map<String, String> = mapOf("10011#C" to "1348352")

    val categoryMap: Map<String, Pair<String, String>> =
        mapOf("10011#C" to Pair("228", "成语故事"))

    /**
     * The resolved asset directory plus TESSDATA_NAME, built on first read and reused afterwards.
     */
    private val tessdataPathLazy = lazy {
        AssetHelper.getInstance().resolveAssetPath(BaseApplication.getInstance(), "tessdata/") +
                TESSDATA_NAME
    }

    /**
     * Starts as false.
     */
    val flashStatusData = MutableLiveData<Boolean>(false)

    /**
     * Starts at 1 and is set to 2 at the start of every initTesseract call, whether or not init
     * succeeds.
     */
    var tessState: Int = 1

    // 缓存起来.
    var tessApi: TessBaseAPI? = null

    fun initTesseract(): Boolean {
        WelderexLogApi.error(getLogTag(), "initTesserate: " + System.currentTimeMillis())
        tessState = 2
        var initSuccess = true
        // The engine is kept once init succeeds. Later calls reuse it and return true
        // without calling init again.
        if (tessApi == null) {
            tessApi = TessBaseAPI()
            initSuccess = tessApi!!.init(
                AssetHelper.getInstance().getTessdataDir(BaseApplication.getInstance()), "chi_sim", 0
            )
            // A failed init ends and drops the engine, so the next call builds a fresh one and
            // tries again.
            if (!initSuccess) {
                tessApi?.end()
                tessApi = null
            }
        }
        // TESS_LANG is the constant "chi_sim", so this runs on every call and also applies to a
        // reused engine; after a failed init, tessApi is null and the call does nothing.
        if (TESS_LANG == "chi_sim") {
            tessApi?.setVariable("textord_use_cjk_fp_model", "1")
        }
        WelderexLogApi.error(getLogTag(), "initTesserate end: " + System.currentTimeMillis())
        return initSuccess
    }

    /**
     * Shuts the engine down in stop, clear, end order and drops it, so a later initTesseract on
     * the same instance would create a new one.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(getLogTag(), "TextScanViewModel cache onCleared()")

        if (tessApi != null) {
            tessApi?.stop()
            tessApi!!.clear()
            tessApi!!.end()
            tessApi = null
        }
    }

    companion object {
        private const val TESS_LANG = "chi_sim"

        private const val TESSDATA_NAME = "chi_sim.traineddata"

        private val tagLazy = lazy { TextScanViewModel::class.java.simpleName }

        /**
         * Holds each uppercase letter A to Z and each digit 0 to 9 once: 36 entries in no sorted
         * order.
         */
        val charWhitelist = arrayOf(
            "W",
            "1",
            "Q",
            "L",
            "4",
            "5",
            "N",
            "7",
            "S",
            "Y",
            "V",
            "Z",
            "D",
            "C",
            "U",
            "I",
            "G",
            "R",
            "T",
            "O",
            "P",
            "3",
            "X",
            "6",
            "J",
            "K",
            "2",
            "H",
            "8",
            "F",
            "E",
            "A",
            "0",
            "M",
            "9",
            "B"
        )

        /**
         * 检查分辨率是否存在.
         */
        fun hasPreviewSize(parameters: Camera.Parameters, height: Int, width: Int): Boolean {
            // Logs each supported size and returns on the first exact width-and-height match;
            // height is the second parameter and width the third.
            for (supportedPreviewSize in parameters.supportedPreviewSizes) {
                WelderexLogApi.debug(
                    getLogTag(),
                    "supportedPreviewSizes() width=" + supportedPreviewSize.width + " height="
                            + supportedPreviewSize.height
                )
                if (supportedPreviewSize.width == width && supportedPreviewSize.height == height) {
                    return true
                }
            }
            return false
        }

        /**
         * 关闭闪光灯
         */
        fun turnOffFlash(camera: Camera?): Boolean { // 检测设备是否支持flash.
            // Returns true only when it actually switched the mode to off. A null camera, null
            // parameters, no reported flash modes, a mode already off or an unsupported off mode
            // all give false.
            if (camera == null) {
                return false
            }

            val params = camera!!.parameters ?: return false

            val flashModes = params.supportedFlashModes
            val flashMode = params.flashMode

            if (flashModes == null) {
                return false
            }
            // 需要修改闪光灯.
            if (Camera.Parameters.FLASH_MODE_OFF != flashMode && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                // The parameters object is a copy, so the change takes effect only once it is
                // written back to the camera.
                camera.parameters = params

                return true
            }
            return false
        }

        /**
         * 获取tag.
         */
        fun getLogTag(): String {
            return tagLazy.value
        }

        /**
         * 检查是否有闪光灯, 有则关闭手电筒.
         *
         * @param camera camera instance
         * @return 是否有闪光灯
         */
        fun enableTorchIfAvailable(camera: androidx.camera.core.Camera?): Boolean {
            // hasFlash is false for a null camera or null camera info.
            val cameraInfo = camera?.cameraInfo
            val hasFlash = run {
                camera != null && cameraInfo != null && cameraInfo.hasFlashUnit()
            }

            if (hasFlash) { // get and set torch state
                // flashIsOn is fixed at true, so enableTorch always receives false and the torch
                // is switched off; the return value only reports whether a flash unit exists.
                val flashIsOn = true
                camera!!.cameraControl.enableTorch(!flashIsOn)
            }

            return hasFlash
        }
    }
}
