/*
 * Applies text to an AutoWrapTextView as a Runnable, in a mode picked by which secondary
 * constructor is used. Mode 0 sets the text unchanged. The wrap mode reads line ends from the
 * view's layout after setting the text. It marks a word split across the first line break with a
 * hyphen, and it cuts text longer than two lines with an ellipsis.
 */
package welderex.callback

import android.widget.TextView
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import com.welderex.log.api.WelderexLogApi

class AutoWrapTextRunnable2 private constructor(
    val textView: AutoWrapTextView,
    val text: CharSequence?,
    val mode: Int,
) : Runnable {

    /**
     * The argument order textView then text selects the wrap mode 1.
     */
    constructor(textView: AutoWrapTextView, text: CharSequence?) : this(textView, text, 1)

    override fun run() {
        when (mode) {
            0 -> {
                // A null text goes through the single-argument setText, without the EDITABLE
                // buffer type.
                if (text == null) {
                    textView.setText(text)
                    return
                }
                textView.setText(text, TextView.BufferType.EDITABLE)
            }
            else -> {
                textView.setText(text, TextView.BufferType.EDITABLE)
                try {
                    if (text?.isEmpty() == false) {
                        val lineCount = textView.lineCount
                        if (lineCount > 1) {
                            val firstLine = textView.layout?.getLineEnd(0) ?: 0
                            // Inserting at end minus one puts the hyphen before the first line's
                            // last character, e.g. a first line "abcdefg" ending at 7 becomes
                            // "abcdef-g". A line ending in a space or '·' is left alone.
                            if (firstLine > 0 && textView.editableText?.get(firstLine - 1) != ' ' && textView.editableText?.get(firstLine - 1) != '·') {
                                textView.editableText?.insert(firstLine - 1, "-")
                            }
                            if (lineCount > 2) {
                                val secondLine = textView.layout?.getLineEnd(1) ?: 0
                                textView.editableText?.insert(secondLine - 1, "…")
                                // Caps the view at two lines so the ellipsis ends the visible
                                // text.
                                textView.maxLines = 2
                            }
                            WelderexLogApi.error("AutoWrapTextView", "setEnWrapText: ${textView.text}")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AutoWrapTextView.tag(), e)
                }
            }
        }
    }

    /**
     * The argument order text then textView selects the plain mode 0.
     */
    constructor(text: CharSequence?, textView: AutoWrapTextView) : this(textView, text, 0)
}
