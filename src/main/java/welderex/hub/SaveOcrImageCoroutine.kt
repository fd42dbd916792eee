/*
 * Saves an OCR bitmap as a PNG under the ocrhistory storage folder, then stores a translation
 * history record holding the user, type id, file path and both texts. The file name is the
 * environment timestamp plus .png, joined onto the folder path.
 */
package welderex.hub

import android.graphics.Bitmap

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveOcrImageCoroutine(
    private val bitmap: Bitmap,
    private val viewModel: ViewModelHolder,
    private val originalText: String,
    private val translatedText: String
) {
    fun save() {
        val path = StringJoiner.join(WelderexAppFileApi.getFileStoragePath("ocrhistory/"), WelderexAppEnvApi.getTs(), ".png")
        if (!WelderexAppFileApi.isFileExist(WelderexAppFileApi.getFileStoragePath("ocrhistory/"))) {
            // mkdir makes only this one folder, so its parent must already exist.
            WelderexAppFileApi.getFileStoragePath("ocrhistory/")?.let { File(it).mkdir() }
        }
        val file = File(path)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } finally {
            fos?.flush()
            fos?.close()
        }
        // This runs only when the image write finished without an IOException.
        val info = OcrTranslationInfo(
            WelderexAppAccountApi.getCurrentLoginUserUid(),
            WelderexAppEnvApi.getAtypeId().toString(),
            path,
            originalText,
            translatedText
        )
        (viewModel.historyDao.value as TranslationHistoryDao).saveData(info)
        WelderexLogApi.error(viewModel.tag, StringConcat.concat("saved:ImagePath:", path))
    }
}
