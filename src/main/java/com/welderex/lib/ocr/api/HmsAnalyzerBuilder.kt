/*
 * Builds a Huawei ML Kit on-device text analyzer in detect mode for the given language, defaulting
 * to "zh". Each call builds a fresh setting and asks the factory for an analyzer.
 */
package com.welderex.lib.ocr.api

import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.text.MLLocalTextSetting
import com.huawei.hms.mlsdk.text.MLTextAnalyzer

object HmsAnalyzerBuilder {
    val TAG: String = "HmsAnalyzerBuilder"

    fun initOcrModel(language: String = "zh"): MLTextAnalyzer {
        val setting = MLLocalTextSetting.Factory()
            .setOCRMode(MLLocalTextSetting.OCR_DETECT_MODE)
            .setLanguage(language)
            .create()
        return MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting)
    }
}
