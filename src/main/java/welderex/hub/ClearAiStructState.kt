/*
 * Clears the owning view model's AI structure info by setting it to null, after reading the OCR
 * module's home callback.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

class ClearAiStructState(private val owner: AiReadingViewModel) {
    fun clear() {
        val structInfo = owner.aiStructInfo
        WelderexOcrPpModule.aiHomeCallback
        structInfo.value = null
    }
}
