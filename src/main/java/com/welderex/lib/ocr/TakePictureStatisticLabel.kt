/*
 * Builds the statistic label for a photo-taking event in the given language.
 */
package com.welderex.lib.ocr

import com.welderex.lib.ai.constants.OcrStatisticLabelConstant

internal object TakePictureStatisticLabel : (String) -> String {
    override fun invoke(language: String): String =
        OcrStatisticLabelConstant.buildStatisticLabel("拍照", language)
}
