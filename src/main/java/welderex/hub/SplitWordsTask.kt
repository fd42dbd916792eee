/*
 * Splits text into word segments with the local splitter or the remote one, as chosen at
 * construction. The result goes synchronously to the optional callback.
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.TranslationRequestApi

/**
 * 分词任务
 * 负责调用分词API并返回结果
 */
class SplitWordsTask(
    private val useLocalSplit: Boolean,
    private val text: String,
    private val callback: ((List<AppTranslationInfo.SplitInfo>) -> Unit)?
) {

    fun split() {
        val list = if (useLocalSplit) {
            TranslationRequestApi.splitWordsToList(text)
        } else {
            TranslationRequestApi.splitWordTencent(text)
        }

        // A null list means the callback is not invoked at all.
        list?.let {
            callback?.invoke(it)
        }
    }
}
