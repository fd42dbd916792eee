/*
 * Plays the voice for one chat message: mode 0 passes the original content and its voice icon to
 * the adapter's onVoiceClickListener, and any other mode passes the translation and its icon.
 */
package welderex.callback

import android.view.View

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding
import com.welderex.lib.ocr.adapter.TranslationChatAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class TranslationChatClickListener(
    private val info: TranslationChatContentInfo,
    private val adapter: TranslationChatAdapter,
    private val binding: LayoutTranslationChatSystemBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Nothing happens if the chosen text or the adapter's listener is null.
            0 -> info.content?.let { content ->
                adapter.onVoiceClickListener?.invoke(content, binding.ivVoiceContent)
            }
            else -> info.translation?.let { translation ->
                adapter.onVoiceClickListener?.invoke(translation, binding.ivVoiceTranslate)
            }
        }
    }
}
