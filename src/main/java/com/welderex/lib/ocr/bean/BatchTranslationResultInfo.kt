package com.welderex.lib.ocr.bean

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * Reply of a batch translation: state and msg of the request, and one BatchTranslatedData per
 * translated text, keyed by the position ("0", "1", ...) of its source text in the batch.
 */
class BatchTranslationResultInfo : AppBaseRequestBean() {
    var translatedList: List<BatchTranslatedData>? = null

    class BatchTranslatedData(var translated: String? = null, var index: String? = null)
}
