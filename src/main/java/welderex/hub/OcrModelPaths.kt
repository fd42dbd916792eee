/*
 * Picks the OCR detection model and label file by the target language, evaluated once when the
 * object is first initialised.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

object OcrModelPaths {

    /**
     * 检测模型与识别标签文件的路径.
     */
    val detModelPath: String = when (WelderexOcrPpModule.getOcrTargetLanguage()) {
        OcrPpTargetLang.CN -> "ch_PP-OCRv3_det_slim_infer.nb"
        OcrPpTargetLang.EN -> "en_PP-OCRv3_det_slim_infer.nb"
    }
    /**
     * Both languages share the same label file; only the detection model differs.
     */
    val labelsPath: String = when (WelderexOcrPpModule.getOcrTargetLanguage()) {
        OcrPpTargetLang.CN -> "labels/ppocr_keys_v1.txt"
        OcrPpTargetLang.EN -> "labels/ppocr_keys_v1.txt"
    }
}
