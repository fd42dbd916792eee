/*
 * Wraps a content callback as a no-argument function that passes the stored info's content.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo

internal class AiTranslationCallback(
    private val callback: (content: String?) -> kotlin.Unit,
    private val info: AiTranslationInfo
) : Function0<kotlin.Unit> {
    override fun invoke() {
        callback(info.content)
    }
}
