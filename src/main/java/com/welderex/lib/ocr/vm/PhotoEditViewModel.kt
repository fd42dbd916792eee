/*
 * Holds the state of a photo OCR and translation screen as LiveData flags, and turns OCR output
 * into forms the rest of the module uses. ML Kit text becomes a pretty-printed "plates/blockList"
 * JSON string, and HMS MLText is rebuilt with its low-confidence blocks removed. Recognized
 * strings are sent in one batch to TranslationRequestApi, and the replies are matched back to the
 * inputs by the index string of each reply. When autoSave is on, saveImageAfterTranslate writes
 * the bitmap as a PNG and then adds a history row. Work runs in viewModelScope: network and disk
 * calls go to Dispatchers.IO, and callbacks are invoked after the withContext call returns.
 */
package com.welderex.lib.ocr.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.mlkit.vision.text.Text
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.lib.ocr.paddle.OcrResultModel
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hms.mlsdk.text.entity.MLPlateType
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoEditViewModel : AppBaseViewModel() {
    val TAG = "PhotoEditViewModel"
    /**
     * No initial value, so drawingMode.value stays null until something posts to it.
     */
    val drawingMode = MutableLiveData<Boolean>()
    val cameraMode = MutableLiveData<Boolean>(true)
    val failHint = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData<Boolean>(false)
    // True asks the screen's camera to keep the torch lit in its preview.
    val flashLightMode = MutableLiveData<Boolean>(false)
    // True shows the original picture alone, with the recognized text overlay hidden.
    val compareMode = MutableLiveData<Boolean>(false)
    /**
     * Used as the default doubleLang in translateHmsLabels and stored in every saved history row.
     */
    var translateDoubleLang = true

    /**
     * The lazy delegate opens the DAO on first use, which here is the first auto-save.
     */
    val historyDao: TranslationHistoryDao by lazy { OcrDatabaseRepository.roomDatabase.getTranslationHistoryDao() }
    /**
     * Read through the OcrSharedPreferenceApi delegate with a default of true, and checked on
     * every saveImageAfterTranslate call.
     */
    val autoSave: Boolean by OcrSharedPreferenceApi("00002", true)

    /**
     * 将ML Kit格式的TextResult转换为指定格式的字符串。
     * @param mlKitText Google ML Kit OCR的TextResult对象。
     * @return 格式化后的JSON字符串。
     */
    fun convertMlKitToCustomFormat(mlKitText: Text, wantLanguage: String): String {
        // The comparison is strictly greater, so a line with confidence exactly 0.59 does not keep
        // its block.
        val GoogleConfidence = 0.59
        // 1. 构建根结构
        val root = mapOf(
            "plates" to listOf(
                mapOf(
                    "blockList" to convertBlocks(mlKitText.textBlocks, wantLanguage, GoogleConfidence)
                )
            )
        )
        // 2. 转换为格式化的JSON字符串并返回
        return toJsonString(root)
    }


    /**
     * 将TextBlock对象列表转换为blockList的JSON结构。
     * 只保留至少有一行是目标语言且置信度高于阈值的TextBlock。
     */
    private fun convertBlocks(textBlocks: List<Text.TextBlock>, wantLanguage: String, GoogleConfidence: Double): List<Map<String, Any?>> {
        // A block is kept when any one of its lines matches wantLanguage with confidence above the
        // threshold, and then every line and word of that block is emitted. For example, a block
        // with lines (en, 0.9) and (fr, 0.3) and wantLanguage "en" outputs both lines. Each word
        // takes its languageList from its line.
        return textBlocks.filter { block ->
            val langList = block.lines
            langList.any { langCode ->
                langCode.recognizedLanguage == wantLanguage && langCode.confidence.toDouble() > GoogleConfidence
            }
        }.map { block ->

            mapOf(
                "textLineList" to block.lines.map { line ->
                    mapOf(
                        "words" to line.elements.map { word ->
                            mapOf(
                                "confidence" to word.confidence,
                                "languageList" to listOf(mapOf("language" to line.recognizedLanguage)),
                                "points" to word.cornerPoints,
                                "rect" to word.boundingBox?.let {
                                    // The rect is null when ML Kit gives no bounding box. The same
                                    // holds for lines and blocks below.
                                    mapOf(
                                        "bottom" to it.bottom,
                                        "left" to it.left,
                                        "right" to it.right,
                                        "top" to it.top
                                    )
                                },
                                "value" to word.text
                            )
                        },
                        "confidence" to line.confidence,
                        "languageList" to listOf(mapOf("language" to line.recognizedLanguage)),
                        "points" to line.cornerPoints,
                        "rect" to line.boundingBox?.let {
                            mapOf(
                                "bottom" to it.bottom,
                                "left" to it.left,
                                "right" to it.right,
                                "top" to it.top
                            )
                        },
                        "value" to line.text
                    )
                },
                // 块没有置信度，使用固定值
                "confidence" to 0.8,
                "languageList" to listOf(mapOf("language" to block.recognizedLanguage)),
                "points" to block.cornerPoints,
                "rect" to block.boundingBox?.let {
                    mapOf(
                        "bottom" to it.bottom,
                        "left" to it.left,
                        "right" to it.right,
                        "top" to it.top
                    )
                },
                "value" to block.text
            )
        }
    }

    /**
     * 获取MLText并只保留置信度大于0.59的TextBlock，返回一个新的 MLText 结构。
     */
    fun getHighConfidenceHmsData(mlText: MLText): MLText {
        // Plates of any type other than TEXT are dropped, which makes the MLTextPlate cast safe. A
        // text plate with no passing blocks is still kept, as an empty MLTextPlate.
        val filteredPlates = mlText.getPlates()
            .filter { plate -> plate.getMLPlateType() == MLPlateType.TEXT }
            .map { plate ->
                val mlPlate = plate.getMLPlate() as MLTextPlate

                // 过滤逻辑：只保留 confidence > 0.59 的 TextBlock
                val filteredBlocks = mlPlate.getBlockList()
                    .filter { block: MLTextBase -> block.confidence != null }
                    .filter { block ->
                        val confidence: Float? = block.confidence
                        if (confidence != null) {
                            confidence.toDouble() > 0.59
                        } else {
                            false // 如果是 null，就不保留
                        }
                    }

                // 创建新的 MLTextPlate 保持层次结构
                MLTextPlate(filteredBlocks)
            }

        // 返回一个全新的 MLText 结构，包含过滤后的数据
        return MLText(filteredPlates)
    }

    /**
     * 将自定义结构（Map/List）转换为格式化的JSON字符串。
     */
    private fun toJsonString(data: Any): String {
        // 使用 GsonBuilder().setPrettyPrinting() 来创建格式化的JSON
        val gson = GsonBuilder().setPrettyPrinting().create()
        // A new Gson is built on each call, and pretty printing adds newlines and indentation to
        // the output.
        return gson.toJson(data)
    }


    /**
     * currentTranslateResult is set before the autoSave check, so it is updated even when nothing
     * is saved.
     */
    fun saveImageAfterTranslate(bitmap: Bitmap, recognizeData: String, translationResult: String) {
        currentTranslateResult = translationResult
        if (autoSave) {
            viewModelScope.launch(Dispatchers.IO) {
                // The file name is the storage path followed by WelderexAppEnvApi.getTs() and
                // ".png".
                val fullImagePath =
                    "${WelderexAppFileApi.getFileStoragePath("ocrhistory/")}${WelderexAppEnvApi.getTs()}.png"
                // mkdir creates only the last directory level, and only when the folder is
                // missing.
                if (!WelderexAppFileApi.isFileExist(WelderexAppFileApi.getFileStoragePath("ocrhistory/"))) {
                    val fileStoragePath = WelderexAppFileApi.getFileStoragePath("ocrhistory/")
                    if (fileStoragePath != null) {
                        val file = File(fileStoragePath)
                        file.mkdir()
                    }
                }
                val imageFile = File(fullImagePath)
                var fos: FileOutputStream? = null
                try {
                    // PNG ignores the quality value of 100, since it is lossless.
                    fos = FileOutputStream(imageFile)
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fos
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On an IOException the stack trace is printed and the coroutine returns, so
                    // no history row is written for that image. The finally block still runs
                    // first.
                    return@launch
                } finally {
                    // The stream is null when the FileOutputStream constructor threw, so these
                    // safe calls skip it then.
                    fos?.flush()
                    fos?.close()
                }
                // This runs only when the try block finished without an IOException.
                historyDao.saveData(
                    OcrTranslationInfo(
                        WelderexAppAccountApi.currentLoginUserUid, WelderexAppEnvApi.atypeId.toString(), fullImagePath,
                        recognizeData, translationResult, translateDoubleLang
                    )
                )
                // The saved path is logged at error level.
                WelderexLogApi.error(TAG, "saved:ImagePath:$fullImagePath")
            }
        }
    }


    var currentRecognizeResult: MLText? = null
    var currentTranslateResult: String? = null


    fun openFlashLightMode() = flashLightMode.postValue(true)

    fun closeFlashLightMode() = flashLightMode.postValue(false)

    /**
     * Toggles the flag: a null or false value becomes true, and true becomes false. The value is
     * read at once, but postValue applies the change later on the main thread.
     */
    fun switchCompare() = compareMode.postValue(compareMode.value != true)

    /**
     * Stops the loading indicator, shows the fail hint, and hides it again after 1600 ms. Each
     * call starts its own timer.
     */
    fun showOcrFailHint() = viewModelScope.launch {
        loading.postValue(false)
        failHint.postValue(true)
        // 延迟1.6秒
        delay(1600L)
        // 延迟结束后，将 LiveData 设置回 false
        failHint.postValue(false)
    }


    /**
     * A null doubleLang is sent as true. dtype falls back to "" when no photoTextSearchListener is
     * set.
     */
    fun translateHmsLabels(
        results: List<String>,
        doubleLang: Boolean? = translateDoubleLang,
        resultCallback: (labelDic: MutableMap<String, String>) -> Unit,
    ) {
        viewModelScope.launch {

            val transResult = withContext(Dispatchers.IO) {
                TranslationRequestApi.translateInfoBatch(results, dtype = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "", doubleLang ?: true)
            }

            val labelDic = mutableMapOf<String, String>()
            // Entries with a null index are skipped, and a null translation is stored as "". The
            // callback receives a map keyed by index string.
            transResult.translatedList?.forEach { translatedData ->
                translatedData.index?.let {
                    labelDic[it] = translatedData.translated.orEmpty()
                }
            }
            resultCallback.invoke(labelDic)
        }
    }


    fun translateLabels(
        results: List<OcrResultModel>,
        labels: Vector<String>,
        resultCallback: (resultModels: List<OcrResultModel>) -> Unit,
    ) {
        viewModelScope.launch {

            // Each result's text is the labels at its wordIndex positions, joined in order. For
            // example, wordIndex [2, 0] with labels ["a", "b", "c"] gives "ca". An index outside
            // the labels vector throws.
            val paddleDataList = results.map { it ->
                var text = ""
                it.wordIndex.forEach { index ->
                    val lab = labels[index].orEmpty() // 处理空值
                    text += lab
                }
                text
            }

            // doubleLang is not passed here, so translateInfoBatch uses its own default.
            val transResult = withContext(Dispatchers.IO) {
                TranslationRequestApi.translateInfoBatch(paddleDataList, dtype = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "")
            }

            val labelDic = mutableMapOf<String, String>()
            transResult.translatedList?.forEach { translatedData ->
                translatedData.index?.let {
                    labelDic[it] = translatedData.translated.orEmpty()
                }
            }

            // Matching is by position: result i gets labelDic["i"], or null when that index is
            // missing. The objects passed in are changed in place.
            results.forEachIndexed { i, it ->
                it.translatedLabel = labelDic[i.toString()]
            }

            // The callback receives the same list instance that was passed in, now with
            // translatedLabel filled.
            resultCallback.invoke(results)
        }
    }

}
