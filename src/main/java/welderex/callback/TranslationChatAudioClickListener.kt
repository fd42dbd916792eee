/*
 * Routes a voice icon click in a translation chat row to the adapter's voice callback. clickType 0
 * passes the original content with the content icon; any other value passes the translation with
 * the translation icon.
 */
package welderex.callback

import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.adapter.TranslationChatAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class TranslationChatAudioClickListener(
    val dataInfo: TranslationChatContentInfo,
    val adapter: TranslationChatAdapter,
    val binding: LayoutTranslationChatUserBinding,
    val clickType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Nothing happens when the text or the adapter's callback is null.
                dataInfo.content?.let {
                    adapter.onVoiceClickListener?.invoke(it, binding.ivVoiceContent)
                }
            }
            else -> {
                dataInfo.translation?.let {
                    adapter.onVoiceClickListener?.invoke(it, binding.ivVoiceTranslate)
                }
            }
        }
    }
}
