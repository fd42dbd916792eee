/*
 * Draws text normally and, when mixed Chinese–English wrapping is on, rewrites the laid-out text
 * so that a line does not start with punctuation. setCnWrapText and setEnWrapText set
 * cnWrapEnabled and post an AutoWrapTextRunnable. onDraw then reads the layout and inserts spaces
 * into the line before the first later line that begins with punctuation.
 */
package cn.welderex.lib.welderex_lib_common_base.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.AutoWrapTextRunnable

class AutoWrapTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Read by onDraw on every draw and set by the two setter methods before they post their
     * runnable.
     */
    private var cnWrapEnabled: Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 只处理中英混合模式的换行逻辑
        if (!cnWrapEnabled) {
            return
        }

        try {
            val lineCount = lineCount
            val text = text
            // With empty text or a single line there is nothing to rewrap, since only a line that
            // follows another line is edited.
            if (text == null || text.isEmpty() || lineCount <= 1) return

            for (i in 0 until lineCount) {
                try {
                    // layout is null until the view has been laid out, so both bounds are checked
                    // before use.
                    val lineStart = layout?.getLineStart(i)
                    val lineEnd = layout?.getLineEnd(i)
                    if (lineStart == null || lineEnd == null) {
                        WelderexLogApi.info(
                            TAG,
                            "setCnWrapText onDraw() line=$i lineStart=$lineStart lineEnd=$lineEnd exception continue!"
                        )

                        continue
                    }

                    // 只处理第2行及以后的行
                    if (i <= 0) {
                        continue
                    }

                    val previousLineStart = layout?.getLineStart(i - 1)
                    val previousLineEnd = layout?.getLineEnd(i - 1)
                    val line = editableText.subSequence(lineStart, lineEnd).toString()
                    if (line.isBlank()) {
                        continue
                    }

                    if (previousLineStart == null || previousLineEnd == null) {
                        continue
                    }

                    var cnPunctuationCount = 0
                    // Counts leading punctuation, skipping U+FEFF and stopping at any other
                    // character; a line opening with two punctuation marks gives a count of 2.
                    for (w in line.indices) {
                        if (AppStringApi.isPunctuation(line[w], true)) {
                            cnPunctuationCount++
                        } else if (!"\uFEFF".equals(line[w].toString())) {
                            break
                        }
                    }

                    if (cnPunctuationCount <= 0) {
                        continue
                    }

                    val previousLine = editableText.subSequence(previousLineStart, previousLineEnd).toString()
                    val sb = StringBuilder()
                    for (w in previousLine.indices) {
                        sb.append(previousLine[w])
                        // A space follows each previous-line character that matchesCharset accepts
                        // until the count runs out; with a count of 2, only the first two such
                        // characters get a space.
                        if (cnPunctuationCount > 0 && AppStringApi.matchesCharset(previousLine[w].toString(), true, true, true)) {
                            sb.append(" ")
                            cnPunctuationCount--
                        }
                    }

                    editableText.replace(previousLineStart, previousLineEnd, sb)
                    // The break stops after the first edited line, so one onDraw call changes the
                    // text at most once.
                    break
                } catch (ex: Exception) {
                    WelderexLogApi.exception(TAG, ex)
                }
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(TAG, ex)
        }
    }

    /**
     * 支持中英混合模式的换行逻辑，
     * 针对某一个字会独立一行问题，
     * 需要动态让控件调整行与行之间的空格
     */
    fun setCnWrapText(content: CharSequence?) {
        cnWrapEnabled = true
        // post defers the runnable to a later UI-thread message, after the flag has already been
        // set for onDraw.
        post(AutoWrapTextRunnable(content, this, 1))
    }

    /**
     * 以可编辑方式设置文本，不做中英混合模式的换行调整
     */
    fun setEnWrapText(content: CharSequence?) {
        cnWrapEnabled = false

        // EDITABLE lets editableText return the buffer; with the flag off, onDraw leaves the text
        // unchanged.
        setText(content, BufferType.EDITABLE)
        post(AutoWrapTextRunnable(content, this, 0))
    }

    companion object {
        private val TAG by lazy { AutoWrapTextView::class.java.simpleName }
    }
}
