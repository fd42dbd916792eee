/*
 * Forwards a tap on a compare row's audio button to the adapter's content action callback, passing
 * the text and the view to play it from. Kind 0 uses the row's content, and any other kind uses
 * its translation.
 */
package welderex.callback

import android.view.View

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.adapter.OcrTextCompareAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class AudioClickListener(
    val item: TranslationChatContentInfo,
    val adapter: OcrTextCompareAdapter,
    val binding: LayoutTextCompareItemBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Nothing happens when the row has no text for this kind or the adapter has no
                // listener set.
                item.content?.let { word ->
                    adapter.onContentActionListener?.invoke(word, binding.audioContent)
                }
            }

            else -> {
                item.translation?.let { word ->
                    adapter.onContentActionListener?.invoke(word, binding.audioTranslate)
                }
            }
        }
    }
}
