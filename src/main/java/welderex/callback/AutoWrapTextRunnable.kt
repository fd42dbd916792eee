/*
 * Runnable that either sets a text on an AutoWrapTextView as an editable buffer or, for kind 0,
 * edits that laid-out editable text in place. It inserts a hyphen where a word is split at the
 * first line break, and an ellipsis at the end of the second line, capping the view at two lines.
 */
package welderex.callback

import android.widget.TextView
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView
import com.welderex.log.api.WelderexLogApi

class AutoWrapTextRunnable(
        private val value: CharSequence?,
        private val view: AutoWrapTextView,
        private val kind: Int
) : Runnable {
    override fun run() {
        val value = value
        val view = view

        when(kind) {
            0 -> {
                // Kind 0 reads the view's layout and editable text, so it only has an effect after
                // the text is laid out; a null or empty value skips all work.
                if (value != null && value.isNotEmpty()) {
                    try {
                        val lineCount = view.lineCount
                        if (lineCount > 1) {
                            val start = view.layout.getLineStart(0)
                            // getLineEnd(0) is the index just after the first line's last
                            // character, and a result of 0 skips the hyphen step.
                            val end = view.layout?.getLineEnd(0) ?: 0
                            if (end > 0) {
                                val first = view.text.subSequence(start, end).toString()
                                val editable = view.editableText
                                // mark is the last character on the first line; editableText is
                                // null unless the text was set as BufferType.EDITABLE, and then no
                                // insert happens.
                                val mark = editable?.get(end - 1)
                                // No hyphen when the first line already ends at a space or a
                                // middle dot, so only a break inside a word is marked.
                                if ((mark == null || mark != ' ') && (mark == null || mark != '·')) {
                                    val reduce: Int
                                    // reduce counts the 'i' characters on the first line, less one
                                    // when that line ends in 'i', and the hyphen goes reduce / 2
                                    // places before the line's last character. Example: first line
                                    // "mini" with end 4 has two i's, giving 1, and 1 / 2 is 0, so
                                    // "-" goes in at index 3 and the text reads "min-i".
                                    if (mark != null && mark == 'i') {
                                        var count = 0
                                        for (i in 0 until first.length) {
                                            if (first[i] == 'i') {
                                                ++count
                                            }
                                        }
                                        reduce = --count
                                    } else {
                                        var count = 0
                                        for (i in 0 until first.length) {
                                            if (first[i] == 'i') {
                                                ++count
                                            }
                                        }
                                        reduce = count
                                    }

                                    //对单词中间进行分割处理
                                    view.editableText?.insert(end - 1 - reduce / 2, "-")
                                }
                            }

                            // The ellipsis goes in before the last character of the second line,
                            // and maxLines = 2 hides everything after it.
                            if (lineCount > 2) {//实现省略
                                view.editableText?.insert((view.layout?.getLineEnd(1) ?: 0) - 1, "…")
                                (view as TextView).maxLines = 2
                            }

                            WelderexLogApi.error("AutoWrapTextView", "setEnWrapText: ${view.text}")
                        }
                    } catch (e: Exception) {
                        // Any exception from the index and layout calls above is logged here,
                        // leaving the text as far as it was edited.
                        WelderexLogApi.exception("AutoWrapTextView", e)
                    }
                }
            }
            else -> {
                // Other kinds set the text: null goes through the plain setter, anything else as
                // an editable buffer so that kind 0 can later insert into editableText.
                if (value == null) {
                    view.setText(value)
                } else {
                    view.setText(value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }
}
