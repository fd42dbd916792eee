package com.welderex.lib.ocr.bean

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * Reply of welderexNlp.php: the words the text splits into, each with its part of speech, its
 * dictionary uwid and whether it is a phrase.
 */
class OcrSplitWordNlpBean : AppBaseRequestBean() {
    var suggest: List<SuggestWord>? = null

    class SuggestWord {
        var word: String? = null
        var pos: String? = null
        var uwid: String? = null
        var isPhrases: Boolean = false
    }
}
