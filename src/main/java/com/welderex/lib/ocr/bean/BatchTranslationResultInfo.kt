package com.welderex.lib.ocr.bean

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * Reply of a batch translation: state and msg of the request, and one BatchTranslatedData per
 * translated text, keyed by the position ("0", "1", ...) of its source text in the batch.
 */
class BatchTranslationResultInfo : AppBaseRequestBean() {
    var translatedList: List<BatchTranslatedData>? = null

    /** The text the reader's translation tab shows: the translations in the order of their source texts, else msg (translation not available). */
    override fun toString(): String =
        translatedList.orEmpty().sortedBy { it.index?.toIntOrNull() }.mapNotNull { it.translated }.joinToString("").ifEmpty { msg.orEmpty() }

    class BatchTranslatedData(var translated: String? = null, var index: String? = null)
}
