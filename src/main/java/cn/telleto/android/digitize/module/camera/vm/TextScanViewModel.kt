/*
 * Holds a Tesseract OCR engine for text scanning, LiveData screen state and static camera helpers.
 * initTesseract creates one chi_sim TessBaseAPI and reuses it on later calls, and onCleared stops
 * and releases it. The delete-mode pair backs the scan history list, and updateDeleteVisibility
 * must be called after isDeleteMode changes for deleteVisible to follow.
 */
package cn.telleto.android.digitize.module.camera.vm

import android.hardware.Camera
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.log.api.WelderexLogApi

class TextScanViewModel : BaseViewModel() {

    companion object {

        @JvmStatic
        fun hasPreviewSize(parameters: Camera.Parameters, width: Int, height: Int): Boolean {
            for (size in parameters.supportedPreviewSizes) {

                WelderexLogApi.debug(tag, "supportedPreviewSizes() width=${size.width} height=${size.height}")

                if (size.width == height && size.height == width) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun turnOffFlash(camera: Camera?): Boolean {
            if (null != camera) {
                val parameters = camera.parameters
                if (null != parameters) {
                    val supportedFlashModes = parameters.supportedFlashModes
                    val flashMode = parameters.flashMode

                    if (null != supportedFlashModes) {
                        if (Camera.Parameters.FLASH_MODE_OFF != flashMode) {
                            if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                                // Changed parameters take effect only once they are written back
                                // to the camera.
                                camera.parameters = parameters
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        val tag: String by lazy {
            "TextScanViewModel"
        }

        val alphabet: Array<String> = arrayOf(
            "W", "1", "Q", "L", "4",
            "5", "N", "7", "S", "Y",
            "V", "Z", "D", "C", "U",
            "I", "G", "R", "T", "O",
            "P", "3", "X", "6", "J",
            "K", "2", "H", "8", "F",
            "E", "A", "0", "M", "9",
            "B"
        )
    }

    val codeMap = mapOf("10010#C" to "1348352")

    val titleMap = mapOf("10010#C" to Pair("228", "成语故事"))

    var tessApi: TessBaseAPI? = null

    val initialized: MutableLiveData<Boolean> = MutableLiveData(false)

    val tessDataFilePath: String by lazy {
        val dir = FileStorageApi.getFilesDirPath(BaseApplication.getApplication2()) + "tessdata/"
        dir + "chi_sim.traineddata"
    }

    val tessDataEnglishFilePath: String by lazy {
        val dir = FileStorageApi.getFilesDirPath(BaseApplication.getApplication2()) + "tessdata/"
        dir + "chi_sim.traineddata"
    }

    var ocrState = 1

    /**
     * Delete mode of the scan history list, shared by ScanHistoryFragment and its host activity.
     */
    val isDeleteMode: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Whether the history's delete buttons show; updateDeleteVisibility sets it from isDeleteMode.
     */
    val deleteVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    fun updateDeleteVisibility() {
        // A null isDeleteMode counts as false.
        deleteVisible.value = isDeleteMode.value == true
    }

    fun initTesseract(): Boolean {

        WelderexLogApi.error(tag, "initTesserate: ${System.currentTimeMillis()}")

        var state = false

        // ocrState becomes 2 on every call, whether or not initialization succeeds.
        ocrState = 2

        if (tessApi == null) {
            tessApi = TessBaseAPI()
            // init gets the files directory root, the folder that holds tessdata. A failed init
            // ends and drops the instance, so the next call starts from scratch.
            state = tessApi?.init(
                FileStorageApi.getFilesDirPath(BaseApplication.getApplication2()),
                "chi_sim",
                TessBaseAPI.OEM_TESSERACT_ONLY,
            ) ?: false
            if (!state) {
                tessApi?.end()
                tessApi = null
            }
        } else {
            state = true
        }

        // This runs only when an engine exists, including on every reuse.
        tessApi?.setVariable("textord_use_cjk_fp_model", "1")

        WelderexLogApi.error(tag, "initTesserate end: ${System.currentTimeMillis()}")

        return state
    }

    override fun onCleared() {
        super.onCleared()

        WelderexLogApi.info(tag, "TextScanViewModel cache onCleared()")

        // Nulling the reference after end means a later initTesseract builds a new engine instead
        // of reusing a released one.
        tessApi?.let {
            it.stop()
            it.clear()
            it.end()
            tessApi = null
        }
    }
}
