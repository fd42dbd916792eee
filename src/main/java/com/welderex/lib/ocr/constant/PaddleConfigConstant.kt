/*
 * Picks Paddle asset file names from WelderexOcrPpModule.ocrTargetLanguage once, when the object
 * is first accessed.
 */
package com.welderex.lib.ocr.constant

import com.welderex.lib.ocr.api.WelderexOcrPpModule

/**
 *  <pre>desc : Paddle文件配置</pre>
 */
object PaddleConfigConstant {
    /**
     * Computed at initialization, so later changes to ocrTargetLanguage do not change these
     * values.
     */
    val detModelFile = when (WelderexOcrPpModule.ocrTargetLanguage) {
        OcrTargetLanguage.CHINESE -> "ch_PP-OCRv3_det_slim_infer.nb"
        OcrTargetLanguage.ENGLISH -> "en_PP-OCRv3_det_slim_infer.nb"
    }

    /**
     * Both branches give the same label file.
     */
    val labelsFile = when (WelderexOcrPpModule.ocrTargetLanguage) {
        OcrTargetLanguage.CHINESE ->  "labels/ppocr_keys_v1.txt"
        OcrTargetLanguage.ENGLISH -> "labels/ppocr_keys_v1.txt"
    }


}
